/*
 * Static helpers for Android ad-services ad selection: e returns a new, unconfigured
 * AdSelectionConfig builder, and o wraps an ad selection id and its config in a
 * ReportImpressionRequest.
 */
package androidx.media3.datasource;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.AdSelectionManager;
import android.adservices.adselection.ReportImpressionRequest;

public abstract class h {
    public static AdSelectionConfig.Builder e() {
        return new AdSelectionConfig.Builder();
    }

    public static void t() {
    }

    public static ReportImpressionRequest o(long adSelectionId, AdSelectionConfig adSelectionConfig) {
        return new ReportImpressionRequest(adSelectionId, adSelectionConfig);
    }

    public static void z(Object obj) {
        AdSelectionManager adSelectionManager = (AdSelectionManager) obj;
    }
}
