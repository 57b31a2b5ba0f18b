/*
 * When run, passes an la target and the AdMetaInfo captured at construction to la.b for type 0 or
 * la.a otherwise, so the metadata reaches that call on whichever thread executes the Runnable.
 */
package dispatch;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.la;

public final class LaAdInfoRunnable implements Runnable {
    public final la target;
    public final AdMetaInfo adMetaInfo;
    public final int type;

    public LaAdInfoRunnable(la target, AdMetaInfo adMetaInfo, int type) {
        this.type = type;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                la.b(this.target, this.adMetaInfo);
                return;
            default:
                la.a(this.target, this.adMetaInfo);
                return;
        }
    }
}
