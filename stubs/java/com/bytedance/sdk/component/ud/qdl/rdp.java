/*
 * Stand-in for an R8-renamed internal of the Pangle SDK (com.bytedance.sdk, com.bykv), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.bytedance.sdk.component.ud.qdl;

import java.io.Closeable;

/** The response of one of the SDK's HTTP calls: success, code, message and body. */
public abstract class rdp implements Closeable {
    public abstract boolean mml();

    public abstract int lnr();

    public abstract String mzz();

    public abstract bjy mo();
}
