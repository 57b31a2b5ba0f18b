package advertise;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;

/** One entry of an ad chain: the SDK and ad type to load and the placement id. */
public class AdItem {
    public AdSdkType sdkType;
    public AdType adType;
    public String id;
}
