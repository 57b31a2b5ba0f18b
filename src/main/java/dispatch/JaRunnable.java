/*
 * Runs one of four static ja calls on the held target, so a single Runnable class can be posted
 * for several tasks. The type code chosen at construction picks the call.
 */
package dispatch;

import com.inmobi.media.ja;

public final class JaRunnable implements Runnable {
    public final ja target;
    public final int type;

    public JaRunnable(ja target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Codes 0, 1 and 2 are explicit; every other value runs ja.b.
        switch (this.type) {
            case 0:
                ja.c(this.target);
                return;
            case 1:
                ja.a(this.target);
                return;
            case 2:
                ja.e(this.target);
                return;
            default:
                ja.b(this.target);
                return;
        }
    }
}
