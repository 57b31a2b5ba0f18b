/*
 * Receives every forwarded SaApiImpl call as a static method that takes that api first, followed
 * by the original arguments. Each body is empty, so the arguments are accepted and ignored and
 * nothing reaches any reporting back end. Some parameter names do not match what callers pass, so
 * read meaning from the argument order used in SaApiImpl.
 */
package analytics;

import android.view.View;

import com.tormelin.analytics.ReportType;
import com.tormelin.analytics.SaApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class SaForwarder {
    /**
     * SaApiImpl always passes null for permissions here, and for every other ReportParams
     * parameter in this class.
     */
    public static void forwardSetDialogId(SaApi api, int eventCode, Object webUrl, boolean summaryOnly, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
    }

    public static void forwardSetElementId(SaApi api, int eventCode, int typeId, Object itemId, boolean summaryOnly, boolean isHeader, boolean allowDuplicates, ReportType reportType, Object params, ReportParams permissions) {
    }

    public static void forwardSetElementIdMap(SaApi api, int eventCode, Object objectId, Map properties, ReportType reportType, Object params, ReportParams permissions) {
    }

    public static void forwardSetElementIdFlags(SaApi api, int eventCode, Object objectId, boolean allowDuplicates, boolean isVisible, ReportType reportType, Object params, ReportParams permissions) {
    }

    /**
     * i receives the eventCode and eventNameObj receives the object id from the eight-argument
     * SaApiImpl.setElementId.
     */
    public static void forwardSetElementIdFlags3(SaApi api, int i, Object eventNameObj, boolean suppressClick, boolean isOnscreen, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
    }

    /**
     * i receives SaApiImpl's eventCode, and actionId comes after it.
     */
    public static void forwardSetElementIdInListViewIndex(SaApi api, int i, int actionId, Object itemId, boolean isAware, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
    }

    public static void forwardSetElementIdInListView(SaApi api, int actionId, Object itemId, boolean isAware, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
    }

    public static void forwardSetElementInListView(SaApi api, int actionId, Object itemId, boolean isAware, boolean isHeader, ReportType reportType, Object params, ReportParams permissions) {
    }

    public static void forwardSetPageBackMode(SaApi api, View targetView, int eventCode) {
    }

    public static void forwardSetPageId(SaApi api, int eventCode, Object eventDetails, boolean allowDuplicates, ReportType reportType, boolean isVisible, Object params, ReportParams permissions) {
    }

    public static void forwardSetPreIdData(SaApi api, JSONObject value) {
    }

    /**
     * appInfo is the map given to SaApiImpl.updateAppInfo.
     */
    public static void forwardUpdateAppInfo(SaApi api, Map appInfo) {
    }

    public static void forwardUpdateNodeId(SaApi api, Object objectId, int eventCode, String targetUrl) {
    }

    /**
     * duration, actionId and timestamp arrive from reportCDTiming in that order.
     */
    public static void forwardReportCDTiming(SaApi api, long duration, int actionId, long timestamp, HashMap properties) {
    }

    public static void forwardReportClick(SaApi api, String objectId) {
    }

    public static void forwardReportClickPosition(SaApi api, long duration) {
    }

    public static void forwardReportDialogClick(SaApi api, JSONObject objectId, String eventName) {
    }

    /**
     * value and title carry the JSONObject payload and the event name, as in the other report
     * methods.
     */
    public static void forwardReportDialogView(SaApi api, JSONObject value, String title) {
    }

    public static void forwardReportElementClick(SaApi api, JSONObject value, String title) {
    }

    public static void forwardReportElementExpose(SaApi api, JSONObject value, String title) {
    }

    public static void forwardReportElementSlip(SaApi api, JSONObject value, String title) {
    }

    /**
     * level receives the event name from SaApiImpl.reportEvent, not a level.
     */
    public static void forwardReportEvent(SaApi api, String level, Map properties) {
    }

    /**
     * eventCode likewise receives the event name String from the JSONObject overload.
     */
    public static void forwardReportEventObject(SaApi api, String eventCode, JSONObject properties) {
    }

    public static void forwardReportExposure(SaApi api, long timestamp, ArrayList data) {
    }

    /**
     * key is the String key of the second reportExposure overload, where forwardReportExposure
     * gets a long timestamp instead.
     */
    public static void forwardReportExposureKey(SaApi api, String key, ArrayList data) {
    }

    /**
     * In the multi-button, multi-resource and page methods, objectId is the JSONObject payload,
     * not an id.
     */
    public static void forwardReportMultiButtonClick(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportMultiButtonExpose(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportMultiResourceClick(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportMultiResourceExpose(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportMultiResourceSlip(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportMultiSlip(SaApi api, JSONObject objectId, String eventName) {
    }

    /**
     * targetId holds the whole JSONObject given to reportPageBack.
     */
    public static void forwardReportPageBack(SaApi api, JSONObject targetId) {
    }

    public static void forwardReportPageExit(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportPageView(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportPublicClick(SaApi api, JSONObject objectId, String eventName) {
    }

    public static void forwardReportPublicExpose(SaApi api, JSONObject objectId, String eventName) {
    }

    /**
     * hashId and isSinglePage arrive exactly as setActivitySinglePage received them.
     */
    public static void forwardSetActivitySinglePage(SaApi api, int hashId, boolean isSinglePage) {
    }

    /**
     * This ReportParams form always receives null from SaApiImpl; the Object form below receives
     * the caller's params unchanged.
     */
    public static void forwardSetCustomParam(SaApi api, int eventCode, ReportParams params) {
    }

    public static void forwardSetCustomParamValue(SaApi api, int eventCode, Object params) {
    }
}
