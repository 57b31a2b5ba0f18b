/*
 * Bundles a ko target with a Di, ki and ci captured at construction; when run, it passes all four
 * to ji.a for type 0 or ji.b otherwise. The fields are final, so the call sees the references
 * captured at creation, not any later replacements.
 */
package dispatch;

import com.inmobi.media.Di;
import com.inmobi.media.ci;
import com.inmobi.media.ji;
import com.inmobi.media.ki;
import com.inmobi.media.ko;

public final class KoRunnable implements Runnable {
    public final ko target;
    public final Di details;
    public final ki state;
    public final ci view;
    public final int type;

    public KoRunnable(ko target, Di details, ki state, ci view, int type) {
        this.type = type;
        this.target = target;
        this.details = details;
        this.state = state;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ji.a(this.target, this.details, this.state, this.view);
                return;
            default:
                ji.b(this.target, this.details, this.state, this.view);
                return;
        }
    }
}
