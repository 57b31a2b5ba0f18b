/*
 * Implements SaApi by either returning at once or passing each call, together with this instance,
 * to the matching static method of SaForwarder. Those methods all have empty bodies, so no call on
 * this class has any effect. Logger.getSaApi uses this class when ServiceLoader finds no SaApi
 * provider, so reporting code always gets a non-null api. On the set methods the ReportParams
 * argument is dropped and null is forwarded in its place.
 */
package analytics;

import android.app.Application;
import android.view.View;

import com.tormelin.analytics.ReportType;
import com.tormelin.analytics.SaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SaApiImpl implements SaApi {
    @Override
    public final void ensureProperties() {
        // no-op by default
    }
    @Override
    public final void init(Application app, Map map) {
        // no-op by default
    }
    @Override
    public final void reportAppClientBiz(String type, String code, String message, String pathStack, String position, HashMap params) {
        // no-op by default
    }
    /**
     * The arguments go to forwardReportCDTiming in their original order, after this instance.
     */
    @Override
    public final void reportCDTiming(long duration, int actionId, long timestamp, HashMap properties) {
        SaForwarder.forwardReportCDTiming(this, duration, actionId, timestamp, properties);
    }
    @Override
    public final void reportClick(String objectId) {
        // no-op by default
    }
    @Override
    public final void reportClickPosition(long position) {
        // no-op by default
    }
    /**
     * The dialog, element, multi-button, multi-resource, page and public report methods all have
     * one shape: the JSONObject payload and the event name go straight to the forwardReport method
     * of the same name.
     */
    @Override
    public final void reportDialogClick(JSONObject data, String eventName) {
        SaForwarder.forwardReportDialogClick(this, data, eventName);
    }
    @Override
    public final void reportDialogView(JSONObject data, String eventName) {
        SaForwarder.forwardReportDialogView(this, data, eventName);
    }
    @Override
    public final void reportElementClick(JSONObject data, String eventName) {
        SaForwarder.forwardReportElementClick(this, data, eventName);
    }
    @Override
    public final void reportElementExpose(JSONObject data, String eventName) {
        SaForwarder.forwardReportElementExpose(this, data, eventName);
    }
    @Override
    public final void reportElementSlip(JSONObject data, String eventName) {
        SaForwarder.forwardReportElementSlip(this, data, eventName);
    }
    /**
     * This Map overload goes to forwardReportEvent, while the JSONObject overload further down
     * goes to forwardReportEventObject. Java chooses between them by the static type of the second
     * argument, so a null literal there needs a cast to compile.
     */
    @Override
    public final void reportEvent(String eventName, Map properties) {
        SaForwarder.forwardReportEvent(this, eventName, properties);
    }
    /**
     * Keyed by a long timestamp; the String-keyed overload of reportExposure further down goes to
     * forwardReportExposureKey instead.
     */
    @Override
    public final void reportExposure(long timestamp, ArrayList data) {
        SaForwarder.forwardReportExposure(this, timestamp, data);
    }
    @Override
    public final void reportLaunch() {
        // no-op by default
    }
    @Override
    public final void reportLogin(String account) {
        // no-op by default
    }
    @Override
    public final void reportMultiButtonClick(JSONObject data, String eventName) {
        SaForwarder.forwardReportMultiButtonClick(this, data, eventName);
    }
    @Override
    public final void reportMultiButtonExpose(JSONObject data, String eventName) {
        SaForwarder.forwardReportMultiButtonExpose(this, data, eventName);
    }
    @Override
    public final void reportMultiResourceClick(JSONObject data, String eventName) {
        SaForwarder.forwardReportMultiResourceClick(this, data, eventName);
    }
    @Override
    public final void reportMultiResourceExpose(JSONObject data, String eventName) {
        SaForwarder.forwardReportMultiResourceExpose(this, data, eventName);
    }
    @Override
    public final void reportMultiResourceSlip(JSONObject data, String eventName) {
        SaForwarder.forwardReportMultiResourceSlip(this, data, eventName);
    }
    @Override
    public final void reportMultiSlip(JSONObject data, String eventName) {
        SaForwarder.forwardReportMultiSlip(this, data, eventName);
    }
    /**
     * Page back forwards only the payload, with no event name.
     */
    @Override
    public final void reportPageBack(JSONObject data) {
        SaForwarder.forwardReportPageBack(this, data);
    }
    @Override
    public final void reportPageExit(JSONObject data, String eventName) {
        SaForwarder.forwardReportPageExit(this, data, eventName);
    }
    @Override
    public final void reportPageView(JSONObject data, String eventName) {
        SaForwarder.forwardReportPageView(this, data, eventName);
    }
    @Override
    public final void reportPublicClick(JSONObject data, String eventName) {
        SaForwarder.forwardReportPublicClick(this, data, eventName);
    }
    @Override
    public final void reportPublicExpose(JSONObject data, String eventName) {
        SaForwarder.forwardReportPublicExpose(this, data, eventName);
    }
    @Override
    public final void reportUpgrade() {
        // no-op by default
    }
    @Override
    public final void setActivitySinglePage(int hashId, boolean isSinglePage) {
        SaForwarder.forwardSetActivitySinglePage(this, hashId, isSinglePage);
    }
    /**
     * Only eventCode reaches the forwarder, and the ReportParams argument becomes null. A
     * ReportParams argument selects this overload because it is more specific than the Object
     * overload further down, which forwards its params to forwardSetCustomParamValue.
     */
    @Override
    public final void setCustomParam(int eventCode, ReportParams params) {
        SaForwarder.forwardSetCustomParam(this, eventCode, null);
    }
    @Override
    public final void setDialogId(int eventCode, Object webUrl, boolean summaryOnly, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
        // Every argument except permissions is forwarded in its original order.
        SaForwarder.forwardSetDialogId(this, eventCode, webUrl, summaryOnly, isHeader, reportType, params, null);
    }
    @Override
    public final void setElementId(int eventCode, int typeId, Object itemId, boolean summaryOnly, boolean isHeader, boolean allowDuplicates, ReportType reportType, Object params, ReportParams permissions) {
        // The setElementId overloads differ by parameter list, and each reaches its own forwarder.
        // This nine-argument form goes to forwardSetElementId, the Map form to
        // forwardSetElementIdMap, and the seven- and eight-argument boolean forms to
        // forwardSetElementIdFlags and forwardSetElementIdFlags3.
        SaForwarder.forwardSetElementId(this, eventCode, typeId, itemId, summaryOnly, isHeader, allowDuplicates, reportType, params, null);
    }
    @Override
    public final void setElementIdInListView(int eventCode, int actionId, Object itemId, boolean isAware, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
        // Because this overload starts with eventCode it reaches
        // forwardSetElementIdInListViewIndex; the overload without it, further down, reaches
        // forwardSetElementIdInListView.
        SaForwarder.forwardSetElementIdInListViewIndex(this, eventCode, actionId, itemId, isAware, isHeader, reportType, params, null);
    }
    @Override
    public final void setElementInListView(int actionId, Object itemId, boolean isAware, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
        // Kept apart from setElementIdInListView by its name; it calls forwardSetElementInListView
        // and also drops permissions.
        SaForwarder.forwardSetElementInListView(this, actionId, itemId, isAware, isHeader, reportType, params, null);
    }
    @Override
    public final void setPageBackMode(View targetView, int eventCode) {
        SaForwarder.forwardSetPageBackMode(this, targetView, eventCode);
    }
    @Override
    public final void setPageId(int eventCode, Object eventDetails, boolean allowDuplicates, ReportType reportType, boolean isVisible, Object params, ReportParams permissions) {
        // The forwarded call keeps the same argument order as this method, with reportType ahead
        // of isVisible.
        SaForwarder.forwardSetPageId(this, eventCode, eventDetails, allowDuplicates, reportType, isVisible, params, null);
    }
    @Override
    public final void setPreIdData(JSONObject value) {
        SaForwarder.forwardSetPreIdData(this, value);
    }
    /**
     * The app info map is forwarded, whereas updateUserInfo below ignores its map.
     */
    @Override
    public final void updateAppInfo(Map map) {
        SaForwarder.forwardUpdateAppInfo(this, map);
    }
    @Override
    public final void updateNodeId(Object objectId, int eventCode, String targetUrl) {
        // The object id, event code and target URL keep their positions in the forwarded call.
        SaForwarder.forwardUpdateNodeId(this, objectId, eventCode, targetUrl);
    }
    @Override
    public final void updateUserInfo(Map map) {
        // no-op by default
    }
    @Override
    public final void reportEvent(String eventName, JSONObject properties) {
        SaForwarder.forwardReportEventObject(this, eventName, properties);
    }
    @Override
    public final void reportExposure(String key, ArrayList data) {
        SaForwarder.forwardReportExposureKey(this, key, data);
    }
    @Override
    public final void setCustomParam(int eventCode, Object params) {
        SaForwarder.forwardSetCustomParamValue(this, eventCode, params);
    }
    @Override
    public final void setElementId(int eventCode, Object objectId, Map properties, ReportType reportType, Object params, ReportParams permissions) {
        SaForwarder.forwardSetElementIdMap(this, eventCode, objectId, properties, reportType, params, null);
    }
    @Override
    public final void setElementIdInListView(int actionId, Object itemId, boolean isAware, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
        SaForwarder.forwardSetElementIdInListView(this, actionId, itemId, isAware, isHeader, reportType, params, null);
    }
    @Override
    public final void setElementId(int eventCode, Object objectId, boolean allowDuplicates, boolean isVisible, ReportType reportType, Object params, ReportParams permissions) {
        // The two booleans go through as allowDuplicates and then isVisible; the eight-argument
        // overload below carries three flags instead.
        SaForwarder.forwardSetElementIdFlags(this, eventCode, objectId, allowDuplicates, isVisible, reportType, params, null);
    }
    @Override
    public final void setElementId(int eventCode, Object objectId, boolean suppressClick, boolean isOnscreen, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
        SaForwarder.forwardSetElementIdFlags3(this, eventCode, objectId, suppressClick, isOnscreen, isHeader, reportType, params, null);
    }
}
