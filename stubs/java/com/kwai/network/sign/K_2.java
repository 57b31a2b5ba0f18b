/*
 * Stand-in for an R8-renamed class under the Kwai ads SDK's package (com.kwai.network.sign) that the
 * app uses as a Facebook feature callback: when a Facebook report feature is on, it starts that
 * report through the served Facebook SDK.
 */
package com.kwai.network.sign;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

public final class K_2 implements FeatureManager.Callback {
    /** 10: crash reports, 11: error reports, 12: ANR reports. */
    private final int kind;

    public K_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (!enabled) {
            return;
        }
        switch (kind) {
            case 10:
                CrashHandler.Companion.enable();
                break;
            case 11:
                ErrorReportHandler.enable();
                break;
            default:
                ANRHandler.enable();
                break;
        }
    }
}
