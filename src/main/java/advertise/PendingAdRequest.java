/*
 * Queue entry in AdLoader2 that pairs an ad request with the extras it was started with.
 */
package advertise;

import android.os.Bundle;

public final class PendingAdRequest { // 加载中的广告
    public AdRequest2 ad;
    public Bundle extras;
}
