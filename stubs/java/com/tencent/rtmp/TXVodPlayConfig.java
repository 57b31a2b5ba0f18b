/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry here): the settings that
 * TXVodPlayer is given. The stand-in player uses the progress interval; the rest is kept as set.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    int progressInterval = 500;
    boolean smoothSwitchBitrate;
    float maxBufferSize;
    long preferredResolution;
    float maxPreloadSize;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;
    Map<String, String> headers;

    public void setProgressInterval(int millis) {
        progressInterval = millis;
    }

    public void setSmoothSwitchBitrate(boolean smooth) {
        smoothSwitchBitrate = smooth;
    }

    public void setMaxBufferSize(float megabytes) {
        maxBufferSize = megabytes;
    }

    public void setPreferredResolution(long pixels) {
        preferredResolution = pixels;
    }

    public void setMaxPreloadSize(float megabytes) {
        maxPreloadSize = megabytes;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
