/*
 * Reporting contract: init takes a map of server URLs, app and user info maps can be updated,
 * views, pages and dialogs are tagged with ids under an int service number, and report methods
 * send page, dialog, element, exposure, click, slip and timing events, most as a JSONObject plus a
 * description string.
 */
package com.tormelin.analytics;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import analytics.ReportParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public interface SaApi {
    void init(Application context, Map<String, String> serverUrl);

    void ensureProperties();

    void reportAppClientBiz(String bizType, String bizName, String action, String itemId, String value, HashMap<String, Object> sdk);

    void updateAppInfo(Map<String, String> dataIds);

    void reportEvent(String s, Map<String, Object> stringObjectMap);

    void reportEvent(String s, JSONObject param);

    void updateUserInfo(Map<String, String> loginParam);

    void reportLogin(String userId);

    void setDialogId(int service, Object dialogId, boolean fill, boolean proxy, ReportType eventFrom, Object dataIds, ReportParams extraParams);

    /**
     * The setElementId overloads are told apart by their parameter lists: this one takes fill and
     * proxy flags, the next adds isSplice, one takes an idMap and one a positionOffset.
     */
    void setElementId(int service, @NonNull Object elementID, boolean fill, boolean useProxy, ReportType eventFrom, Object data, ReportParams extraParams);

    void setElementId(int service, @NonNull Object elementID, boolean fill, boolean useProxy, boolean isSplice, ReportType eventFrom, Object data, ReportParams extraParams);

    /**
     * idMap is keyed by Integer, with a list of string ids for each key.
     */
    void setElementId(int service, @NonNull Object elementId, Map<Integer, ArrayList<String>> idMap, ReportType eventFrom, Object data, ReportParams extraParams);

    void setElementIdInListView(int service, @NonNull Object view, boolean fill, boolean useProxy, ReportType eventFrom, Object data, ReportParams extraParams);

    /**
     * Differs from the previous overload by an explicit int position before the id prefix.
     */
    void setElementIdInListView(int service, int position, @NonNull Object elementIdPrefix, boolean fill, boolean useProxy, ReportType eventFrom, Object data, ReportParams extraParams);

    void setElementId(int service, int positionOffset, @NonNull Object elementIdPrefix, boolean fill, boolean useProxy, boolean isSplice, ReportType eventFrom, Object data, ReportParams extraParams);

    void setElementInListView(int service, Object elementIdPrefix, boolean useProxy, boolean eventPathEnd, ReportType eventFrom, Object data, ReportParams extraParams);

    void setPageId(int service, Object pageId, boolean fill, ReportType eventFrom, boolean proxy, Object dataIds, ReportParams extraParams);

    void updateNodeId(Object view, int service, String pageId);

    void setPageBackMode(View view, int backMode);

    void setActivitySinglePage(int service, boolean isSinglePage);

    /**
     * Overloads are picked by static type: a ReportParams held in an Object variable goes to this
     * Object version.
     */
    void setCustomParam(int service, Object extParams);

    void setCustomParam(int service, ReportParams extraParams);

    void reportPageBack(JSONObject pageBackParam);

    void reportUpgrade();

    void reportLaunch();

    /**
     * A long first argument selects this overload and a String the next; a null first argument can
     * only match the String version.
     */
    void reportExposure(long time_stamp, ArrayList<String> elementId);

    void reportExposure(String elementId, ArrayList<String> pageId);

    void reportClick(String elementId);

    void reportClickPosition(long time_stamp);

    void setPreIdData(JSONObject preData);

    void reportPageView(@NonNull JSONObject openParam, String pageDesc);

    void reportPageExit(@NonNull JSONObject closeParam, String pageDesc);

    void reportDialogView(@NonNull JSONObject openParam, String dialogDesc);

    void reportDialogClick(@NonNull JSONObject dialogClickParam, String elementDesc);

    void reportElementExpose(@NonNull JSONObject exposeParam, String elementDesc);

    void reportElementClick(@NonNull JSONObject elementClickParam, String elementDesc);

    void reportElementSlip(@NonNull JSONObject slipParam, String elementDesc);

    void reportPublicExpose(JSONObject exposeParam, String elementDesc);

    void reportPublicClick(JSONObject elementClickParam, String elementDesc);

    void reportMultiResourceExpose(JSONObject exposeParam, String elementDesc);

    void reportMultiResourceClick(JSONObject elementClickParam, String elementDesc);

    void reportMultiResourceSlip(JSONObject slipParam, String elementDesc);

    void reportMultiSlip(JSONObject slipParam, String elementDesc);

    void reportMultiButtonClick(JSONObject elementClickParam, String elementDesc);

    void reportMultiButtonExpose(JSONObject exposeParam, String elementDesc);

    /**
     * The timing report takes a time, an int type, a request end time and the same sdk map shape
     * as reportAppClientBiz.
     */
    void reportCDTiming(long time, int type, long requestEndTime, HashMap<String, Object> sdk);
}
