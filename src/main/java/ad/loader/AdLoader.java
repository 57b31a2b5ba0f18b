/*
 * Contract for starting one ad load described by AdRequestParams.
 */
package ad.loader;

import ads.params.AdRequestParams;

public interface AdLoader {

    void loadAd(AdRequestParams adRequestParams);
}
