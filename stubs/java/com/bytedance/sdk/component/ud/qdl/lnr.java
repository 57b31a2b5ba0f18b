/*
 * Stand-in for an R8-renamed internal of the Pangle SDK (com.bytedance.sdk, com.bykv), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.bytedance.sdk.component.ud.qdl;

import java.io.IOException;

/** The callback of one of the SDK's HTTP calls. */
public interface lnr {
    void qdl(ud_2 call, IOException error);

    void qdl(ud_2 call, rdp response);
}
