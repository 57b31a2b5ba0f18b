/*
 * Collects per-call timing for OkHttp requests and reports it as an analytics event. When
 * recording is on, each lifecycle callback stores an elapsed-realtime stamp in a NetworkTraceModel
 * and appends a millisecond offset from call start to a detail log. callStart must come first
 * because it sets the start time, id and method. callEnd comes last and turns the model, the
 * server IP and the header and body byte counts into the "apiNetworkTrace" report. A static
 * host-to-IP map filled from DNS results is shared by all instances.
 */
package com.fenlevel.netprotocol;

import app.startup.StringFormat;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads3.AdShareUtils;

import com.alibaba.fastjson.JSON;

import storage.kv.KeyValueStore;
import storage.kv.KeyValueStore2;

import nettrace.NetworkTraceListenerFactory;

import analytics.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class NetworkTraceListener extends EventListener implements Serializable {
    private static final String TAG = "NetworkTraceListener";
    /**
     * Shared by every listener: maps a host to the first DNS address seen, so a call that did no
     * DNS lookup of its own, such as one on a reused connection, can still report an IP.
     */
    private static final ConcurrentHashMap<String, String> cachedServerIpMap = new ConcurrentHashMap<>();
    /**
     * Process-wide source of request ids; getAndIncrement hands out 0, 1, 2 and so on to recorded
     * calls.
     */
    private static AtomicInteger mNextRequestId = new AtomicInteger(0);

    private String mRequestUrl = "";

    private String mServerIp = "";

    private StringBuilder mDetailLogBuilder;

    private long mRequestHeaderLength = 0;
    private long mRequestBodyLength = 0;
    private long mResponseHeaderLength = 0;
    private long mResponseBodyLength = 0;

    private NetworkTraceModel mNetworkTraceModel = new NetworkTraceModel();
    private String mRequestId = "";
    private long mCallStartNanos;

    /**
     * Gate for every callback: while it is false, each override only calls super and returns, so
     * nothing is stored or reported. mNeedDetail adds the DetailLog string to the report, and
     * mIsGet is passed to the model when the report map is built.
     */
    private Boolean mNeedRecord = false;
    private Boolean mNeedDetail = false;
    private Boolean mIsGet = false;

    public static final EventListener.Factory FACTORY = new NetworkTraceListenerFactory();

    /**
     * Ignores id and delegates to the private constructor, which reads the trace setting.
     */
    public NetworkTraceListener(HttpUrl httpUrl, int id) {
        this(httpUrl);
    }

    private void generateTraceData() {
        // If the model yields no entries, nothing is reported.
        Map<String, Object> events = mNetworkTraceModel.generateTraceItemMap(mIsGet);
        if (events.isEmpty()) {
            return;
        }

        // Falls back to the shared cache for the URL's host when dnsEnd never set mServerIp for
        // this call.
        if (TextUtils.isEmpty(mServerIp) && !TextUtils.isEmpty(mRequestUrl)) {
            String host = Uri.parse(mRequestUrl).getHost();
            mServerIp = getServerIp(host);
        }
        events.put("IP", mServerIp);
        events.put("RequestHeaderLength", mRequestHeaderLength);
        events.put("RequestBodyLength", mRequestBodyLength);
        events.put("ResponseHeaderLength", mResponseHeaderLength);
        events.put("ResponseBodyLength", mResponseBodyLength);
        if (mNeedDetail) {
            events.put("DetailLog", mDetailLogBuilder.toString());
        }
        Logger.reportEvent2("apiNetworkTrace", events);
    }

    private synchronized String getServerIp(String host) {
        try {
            // ConcurrentHashMap.get throws on a null key, which happens when Uri.getHost finds no
            // host; that case is caught here and yields an empty string.
            return cachedServerIpMap.get(host);
        } catch (Exception exception) {
        }
        return "";
    }

    private void recordDetailLog(String event) {
        // Nanoseconds since callStart, converted to milliseconds with three decimals, so 12345678
        // ns is written as "12.346-" followed by the event name and ";".
        long time = System.nanoTime() - mCallStartNanos;
        mDetailLogBuilder.append(StringFormat.formatSafe("%.3f-%s", null, Double.valueOf(time / 1000000.0), event)).append(";");
    }

    private void saveEvent(String event) {
        // Stamps use elapsedRealtime while the detail log uses nanoTime offsets. A repeated event
        // name overwrites the earlier stamp in the map but adds a second entry to the log.
        mNetworkTraceModel.getNetworkEventsMap().put(event, SystemClock.elapsedRealtime());
        recordDetailLog(event);
    }

    private synchronized void setServerIp(String host, String ip) {
        // ConcurrentHashMap rejects null values, so this guard keeps a null ip from throwing.
        if (ip == null) {
            return;
        }
        cachedServerIpMap.put(host, ip);
    }

    @Override
    public void callEnd(@NotNull Call call) {
        //this is the last event in a call
        super.callEnd(call);
        if (!mNeedRecord) return;

        // Saving CALL_END before generateTraceData makes it part of the reported events.
        saveEvent(NetworkTraceModel.CALL_END);
        generateTraceData();
    }

    @Override
    public void callFailed(@NotNull Call call, @NotNull IOException ioe) {
        super.callFailed(call, ioe);
        // A failed call records no event and sends no report.
        if (!mNeedRecord) return;
    }

    @Override
    public void callStart(@NotNull Call call) {
        super.callStart(call);
        if (!mNeedRecord) return;
        // Must run before saveEvent, because recordDetailLog measures from mCallStartNanos and the
        // model needs the id, timestamp, URL and method.
        mRequestId = String.valueOf(mNextRequestId.getAndIncrement());
        mCallStartNanos = System.nanoTime();
        mIsGet = call.request().method().equals("GET");

        mNetworkTraceModel.setId(mRequestId);
        mNetworkTraceModel.setTimestamp(System.currentTimeMillis());
        mNetworkTraceModel.setUrl(mRequestUrl);
        saveEvent(NetworkTraceModel.CALL_START);
    }

    @Override
    public void connectEnd(@NotNull Call call, @NotNull InetSocketAddress inetSocketAddress, @NotNull Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.CONNECT_END);
    }

    @Override
    public void connectFailed(@NotNull Call
                                      call, @NotNull InetSocketAddress
                                      inetSocketAddress, @NotNull Proxy
                                      proxy, Protocol protocol, @NotNull IOException
                                      ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        if (!mNeedRecord) return;
        // A failed attempt also stores CONNECT_END, so the connect interval is closed in both
        // cases; a later attempt overwrites that stamp.
        saveEvent(NetworkTraceModel.CONNECT_END);
    }

    @Override
    public void connectStart(@NotNull Call call, @NotNull InetSocketAddress
            inetSocketAddress, @NotNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.CONNECT_START);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        super.connectionAcquired(call, connection);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.CONNECTION_ACQUIRED);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.CONNECTION_RELEASED);
    }

    @Override
    public void dnsEnd(@NotNull Call call, @NotNull String
            domainName, @NotNull List<InetAddress> ipAddressList) {
        super.dnsEnd(call, domainName, ipAddressList);
        if (!mNeedRecord) return;

        saveEvent(NetworkTraceModel.DNS_END);
        try {
            // Only the first resolved address is kept, both for this call and in the shared cache
            // under the request URL's host. Errors during this lookup are ignored after the
            // DNS_END stamp has been saved.
            if (ipAddressList.size() > 0) {
                mServerIp = ipAddressList.get(0).getHostAddress();
                String host = call.request().url().host();
                setServerIp(host, mServerIp);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dnsStart(@NotNull Call call, @NotNull String domainName) {
        super.dnsStart(call, domainName);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.DNS_START);
    }

    @Override
    public void requestBodyEnd(@NotNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.REQUEST_BODY_END);
        // Keeps the byte count OkHttp reports for the body that was sent; the response body is
        // handled the same way.
        mRequestBodyLength = byteCount;
    }

    @Override
    public void requestBodyStart(@NotNull Call call) {
        super.requestBodyStart(call);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.REQUEST_BODY_START);
    }

    @Override
    public void requestHeadersEnd(@NotNull Call call, @NotNull Request request) {
        super.requestHeadersEnd(call, request);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.REQUEST_HEADERS_END);
        // Headers.byteCount is the encoded size of all header names and values; response headers
        // are measured the same way.
        mRequestHeaderLength = request.headers().byteCount();
    }

    @Override
    public void requestHeadersStart(@NotNull Call call) {
        super.requestHeadersStart(call);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.REQUEST_HEADERS_START);
    }

    @Override
    public void responseBodyEnd(@NotNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.RESPONSE_BODY_END);
        mResponseBodyLength = byteCount;
    }

    @Override
    public void responseBodyStart(@NotNull Call call) {
        super.responseBodyStart(call);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.RESPONSE_BODY_START);
    }

    @Override
    public void responseHeadersEnd(@NotNull Call call, @NotNull Response response) {
        super.responseHeadersEnd(call, response);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.RESPONSE_HEADERS_END);
        mResponseHeaderLength = response.headers().byteCount();
    }

    @Override
    public void responseHeadersStart(@NotNull Call call) {
        super.responseHeadersStart(call);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.RESPONSE_HEADERS_START);
    }

    @Override
    public void secureConnectEnd(@NotNull Call call, Handshake
            handshake) {
        super.secureConnectEnd(call, handshake);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.SECURE_CONNECT_END);
    }

    @Override
    public void secureConnectStart(@NotNull Call call) {
        super.secureConnectStart(call);
        if (!mNeedRecord) return;
        saveEvent(NetworkTraceModel.SECURE_CONNECT_START);
    }

    private NetworkTraceListener(HttpUrl httpUrl) {
        // The URL and the detail log buffer are set before the settings are read, so both exist
        // even when that read fails.
        mRequestUrl = httpUrl.toString();
        mDetailLogBuilder = new StringBuilder();
        try {
            // Reads the JSON stored under KEY_API_NET_WORK_TRACE in the "setting" store. An empty
            // value skips parsing, and any read or parse exception is caught, so a bad setting
            // does not stop construction.
            KeyValueStore2 keyValueStore = KeyValueStore.getStore("setting");
            String adSwitch = keyValueStore.getString("KEY_API_NET_WORK_TRACE", "");
            if (!TextUtils.isEmpty(adSwitch)) {
                AdShareUtils advertiseSwitch = JSON.parseObject(adSwitch, AdShareUtils.class);
                androidx.recyclerview.widget.a_2.A(advertiseSwitch);
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }
}
