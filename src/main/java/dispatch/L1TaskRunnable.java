/*
 * Runs l1.b for type 0 or l1.c otherwise on the captured target, using the single-argument
 * overloads rather than the view-taking ones in L1Runnable.
 */
package dispatch;

import com.inmobi.media.l1;

public final class L1TaskRunnable implements Runnable {
    public final l1 target;
    public final int type;

    public L1TaskRunnable(l1 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                l1.b(this.target);
                return;
            default:
                l1.c(this.target);
                return;
        }
    }
}
