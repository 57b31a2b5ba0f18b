/*
 * One call of the page through the bridge: the function, its parameters, the page's callback id
 * and, once answered, the answer. toJsonStr gives what the page reads back.
 */
package com.tormelin.component.webviewcache;

import java.util.Map;

import org.json.JSONObject;

public final class CDJsInterfaceParamsData {
    public final String functionName;

    public final String callbackId;

    private JSONObject paramsJson;

    private JSONObject respData;

    public CDJsInterfaceParamsData(String functionName, JSONObject paramsJson, String callbackId) {
        this.functionName = functionName;
        this.paramsJson = paramsJson != null ? paramsJson : new JSONObject();
        this.callbackId = callbackId;
    }

    /** Reads a call of the page: {"functionName": …, "params": {…}, "callbackId": …}. */
    public static CDJsInterfaceParamsData parse(String message) throws org.json.JSONException {
        JSONObject json = new JSONObject(message);
        return new CDJsInterfaceParamsData(json.optString("functionName"),
                json.optJSONObject("params"), json.optString("callbackId"));
    }

    public JSONObject getParamsJson() {
        return paramsJson;
    }

    public void setRespData(Map<String, ?> resp) {
        respData = new JSONObject(resp);
    }

    /** Drops the parameters once answered; only the answer goes back. */
    public void clearParams() {
        paramsJson = new JSONObject();
    }

    public String toJsonStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("functionName", functionName);
            json.put("callbackId", callbackId);
            json.put("params", paramsJson);
            json.put("data", respData != null ? respData : new JSONObject());
        } catch (org.json.JSONException ignored) {
        }
        return json.toString();
    }
}
