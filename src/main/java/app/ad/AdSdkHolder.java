/*
 * Holds one shared Kwai ad SDK implementation, created when the class first loads.
 */
package app.ad;

import com.kwai.network.sdk.impl.KwaiAdSDKImpl;

public abstract class AdSdkHolder {
    public static final KwaiAdSDKImpl sdk = new KwaiAdSDKImpl();
}
