/*
 * Runs one of three static la calls on the held target: la.b for type 0, la.c for type 1 and la.a
 * for every other code.
 */
package dispatch;

import com.inmobi.media.la;

public final class LaRunnable implements Runnable {
    public final la target;
    public final int type;

    public LaRunnable(la target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                la.b(this.target);
                return;
            case 1:
                la.c(this.target);
                return;
            default:
                la.a(this.target);
                return;
        }
    }
}
