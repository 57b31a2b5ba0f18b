/*
 * Stand-in for a helper of the TikTok events SDK (no registry here serves the SDK): URL encoding.
 */
package com.tiktok.appevents;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class AppEventsHolder {
    private AppEventsHolder() {
    }

    public static String encode(String value, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, charset);
    }
}
