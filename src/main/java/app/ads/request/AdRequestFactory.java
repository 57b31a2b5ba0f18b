/*
 * Builds AdMob AdRequest objects that carry adConfig.url as the request agent and the network
 * extras from a_2.f, registered for AdMobAdapter.
 */
package app.ads.request;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import web.link.LinkOpener;

public final class AdRequestFactory {

    public LinkOpener adConfig;

    /**
     * options must be non-null; an empty string builds the request without calling setAdString.
     */
    public final AdRequest buildRequest(String options) {
        return options.isEmpty() ? newRequestBuilder().build() :
                newRequestBuilder().setAdString(options).build();
    }

    /**
     * adConfig must be assigned before this runs, or reading its url throws.
     */
    public final AdRequest.Builder newRequestBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent(adConfig.url)
                .addNetworkExtrasBundle(
                        AdMobAdapter.class,
                        androidx.recyclerview.widget.a_2.f(
                                "query_info_type",
                                "requester_type_5")
                );
    }
}
