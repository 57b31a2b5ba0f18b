/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

public final class SwitchKey {
    /** Days to wait after a crash of the native signer before starting it again. */
    public static final String SWITCH_KSTE_SDK_GAP_TIME = "ksteSdkGapTime";

    private SwitchKey() {
    }
}
