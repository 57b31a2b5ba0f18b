/*
 * Runs l1.b for type 0, or l1.a otherwise, on the captured l1 target and ci view. Posting the
 * Runnable defers that call to whichever thread executes it.
 */
package dispatch;

import com.inmobi.media.ci;
import com.inmobi.media.l1;

public final class L1Runnable implements Runnable {
    public final l1 target;
    public final ci view;
    public final int type;

    public L1Runnable(l1 target, ci view, int type) {
        this.type = type;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                l1.b(this.target, this.view);
                return;
            default:
                l1.a(this.target, this.view);
                return;
        }
    }
}
