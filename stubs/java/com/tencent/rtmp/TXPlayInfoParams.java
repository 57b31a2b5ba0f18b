/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry here): what to preload,
 * a url and its request headers.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXPlayInfoParams {
    private final String url;
    private Map<String, String> headers;

    public TXPlayInfoParams(String url) {
        this.url = url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
