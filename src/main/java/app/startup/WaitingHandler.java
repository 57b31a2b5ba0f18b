/*
 * Handler whose constructor picks its role. Mode 0 runs on the main looper, holds a WaitingOverlay
 * weakly and hides it on any message. Mode 1 runs on the given looper, holds a
 * GoogleOrderFixService and stops it on message 777 or 778 while it is not destroyed.
 */
package app.startup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralmetix.business.GoogleOrderFixService;

import java.lang.ref.WeakReference;

public final class WaitingHandler extends Handler {
    public final WeakReference owner;

    public final int mode;

    public WaitingHandler(WaitingOverlay owner) {
        super(Looper.getMainLooper());
        mode = 0;
        this.owner = new WeakReference(owner);
    }

    public WaitingHandler(Looper looper, WeakReference owner) {
        super(looper);
        mode = 1;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                super.handleMessage(msg);
                // The weak reference lets the overlay be collected while messages are queued; once
                // cleared, a message does nothing.
                if (this.owner.get() != null) {
                    ((WaitingOverlay) this.owner.get()).hide();
                }
                return;
            default:
                GoogleOrderFixService service = (GoogleOrderFixService) this.owner.get();
                // True only when the service is still reachable and not destroyed; otherwise the
                // message is ignored.
                boolean thread_exit = service == null ? false : !service.destroyed;
                if (thread_exit && (msg.what == 777 || msg.what == 778)) {
                    // running is cleared before stopSelf.
                    service.running = false;
                    service.stopSelf();
                }
                return;

        }
    }
}
