/*
 * Stand-in for an R8-renamed internal of the Pangle SDK (com.bytedance.sdk, com.bykv), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.bytedance.sdk.openadsdk.core.exu.ud;

public interface mzz {
}
