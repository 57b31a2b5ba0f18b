/*
 * A final AdError2 subtype that adds nothing and only passes its seven constructor arguments up.
 */
package advertise;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;

public final class AdInstance extends AdError2 {

    public AdInstance(AdSdkType sdkType, AdType adType, String adId, String adKey, int event, String type, Object obj) {
        super(sdkType, adType, adId, adKey, event, type, obj);
    }

}
