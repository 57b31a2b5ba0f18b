/*
 * Defers a call to one of two L0_2.a overloads, chosen by type: type 0 casts the stored host to
 * Activity, and any other code casts it to ci. The time, flag and Qh handler are captured at
 * construction and passed as they were then.
 */
package dispatch;

import android.app.Activity;
import android.view.KeyEvent;

import com.inmobi.media.L0_2;
import com.inmobi.media.Qh;
import com.inmobi.media.ci;

public final class KeyEventRunnable implements Runnable {
    public final L0_2 target;
    /**
     * Typed as KeyEvent.Callback so one field can hold the host for both branches; a host that
     * does not match the type code throws ClassCastException in run.
     */
    public final KeyEvent.Callback host;
    public final long time;
    public final boolean flag;
    public final Qh handler;
    public final int type;

    public KeyEventRunnable(L0_2 target, KeyEvent.Callback host, long time, boolean flag, Qh handler, int type) {
        this.type = type;
        this.target = target;
        this.host = host;
        this.time = time;
        this.flag = flag;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                L0_2.a(this.target, (Activity) this.host, this.time, this.flag, this.handler);
                return;
            default:
                L0_2.a(this.target, (ci) this.host, this.time, this.flag, this.handler);
                return;
        }
    }
}
