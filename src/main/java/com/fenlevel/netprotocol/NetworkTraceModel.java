/*
 * The stamps of one OkHttp call that NetworkTraceListener records (SystemClock.elapsedRealtime by
 * event name), and the "apiNetworkTrace" report made from them: the call, then the milliseconds of
 * each phase that took place.
 */
package com.fenlevel.netprotocol;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkTraceModel {
    /**
     * These names are the keys of networkEventsMap. The report pairs a start key with an end key
     * for each phase.
     */
    public static final String CALL_START = "callStart";
    public static final String CALL_END = "callEnd";
    public static final String DNS_START = "dnsStart";
    public static final String DNS_END = "dnsEnd";
    public static final String CONNECT_START = "connectStart";
    public static final String CONNECT_END = "connectEnd";
    public static final String SECURE_CONNECT_START = "secureConnectStart";
    public static final String SECURE_CONNECT_END = "secureConnectEnd";
    public static final String CONNECTION_ACQUIRED = "connectionAcquired";
    public static final String CONNECTION_RELEASED = "connectionReleased";
    public static final String REQUEST_HEADERS_START = "requestHeadersStart";
    public static final String REQUEST_HEADERS_END = "requestHeadersEnd";
    public static final String REQUEST_BODY_START = "requestBodyStart";
    public static final String REQUEST_BODY_END = "requestBodyEnd";
    public static final String RESPONSE_HEADERS_START = "responseHeadersStart";
    public static final String RESPONSE_HEADERS_END = "responseHeadersEnd";
    public static final String RESPONSE_BODY_START = "responseBodyStart";
    public static final String RESPONSE_BODY_END = "responseBodyEnd";

    /**
     * The stamps are recorded while the call runs and read when the report is made. A second stamp
     * under the same name replaces the first.
     */
    private final Map<String, Long> networkEventsMap = new ConcurrentHashMap<>();
    private String id = "";
    private long timestamp;
    private String url = "";

    public Map<String, Long> getNetworkEventsMap() {
        return networkEventsMap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Empty until the call has both started and ended. */
    public Map<String, Object> generateTraceItemMap(boolean isGet) {
        Map<String, Object> items = new HashMap<>();
        // Without both call stamps there is no total, so no report fields at all are produced.
        if (!networkEventsMap.containsKey(CALL_START) || !networkEventsMap.containsKey(CALL_END)) {
            return items;
        }
        items.put("Id", id);
        items.put("Timestamp", timestamp);
        items.put("Url", url);
        // The method comes only from the caller's flag, not from the recorded call.
        items.put("Method", isGet ? "GET" : "POST");
        // Each phase is written only when both of its stamps exist. A call that skipped DNS or TLS
        // simply has no DnsTime or SecureConnectTime.
        putPhase(items, "TotalTime", CALL_START, CALL_END);
        putPhase(items, "DnsTime", DNS_START, DNS_END);
        putPhase(items, "ConnectTime", CONNECT_START, CONNECT_END);
        putPhase(items, "SecureConnectTime", SECURE_CONNECT_START, SECURE_CONNECT_END);
        // When a body was sent, RequestTime ends at the body's end, otherwise at the headers' end.
        // For example, headers start at 100 and the body ends at 130, giving 30.
        putPhase(items, "RequestTime", REQUEST_HEADERS_START,
                networkEventsMap.containsKey(REQUEST_BODY_END) ? REQUEST_BODY_END : REQUEST_HEADERS_END);
        // Without a response body end stamp, ResponseTime is left out, even when the response
        // headers arrived.
        putPhase(items, "ResponseTime", RESPONSE_HEADERS_START, RESPONSE_BODY_END);
        return items;
    }

    private void putPhase(Map<String, Object> items, String name, String start, String end) {
        Long from = networkEventsMap.get(start);
        Long to = networkEventsMap.get(end);
        if (from != null && to != null) {
            // The value is the difference of the two elapsedRealtime stamps in milliseconds. For
            // example, 1500 − 1200 gives 300.
            items.put(name, to - from);
        }
    }
}
