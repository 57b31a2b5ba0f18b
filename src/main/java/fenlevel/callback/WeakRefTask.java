/*
 * Runs deferred work against a weakly referenced screen, so a pending task does not keep that
 * screen reachable. The kind decides the action. Kind 0 calls onDelayedTask on a GuideActivity.
 * Kind 1 clears attachPending on an AdvertiseAttachActivity. Any other kind clears
 * backPressBlocked on an iCDPayGooglePlayPay.
 */
package fenlevel.callback;

import task.BaseTask;
import com.tormelin.advertise.AdvertiseAttachActivity;
import com.ralmetix.app.iCDPayGooglePlayPay;
import com.facebook.appevents.i;
import com.fenlevel.common.guide.GuideActivity;

import java.lang.ref.WeakReference;

public final class WeakRefTask extends BaseTask {
    public final int kind;
    public final WeakReference reference;

    public WeakRefTask(int kind, WeakReference ref) {
        this.kind = kind;
        this.reference = ref;
    }

    @Override
    public final void run() {
        // The cast in each branch must match the referent's real type for its kind. A mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0:
                GuideActivity activity = (GuideActivity) this.reference.get();
                // When i.isActivityDead returns true for the referent, the task returns without touching it.
                // The same check guards every branch.
                if (i.isActivityDead(activity)) {
                    return;
                }
                activity.onDelayedTask();
                break;
            case 1:
                AdvertiseAttachActivity csplashactivity = (AdvertiseAttachActivity) this.reference.get();
                if (i.isActivityDead(csplashactivity)) {
                    return;
                }
                csplashactivity.attachPending = false;
                break;
            default:
                iCDPayGooglePlayPay paygoogleplaypay = (iCDPayGooglePlayPay) this.reference.get();
                if (!i.isActivityDead(paygoogleplaypay)) {
                    paygoogleplaypay.backPressBlocked = false;
                    break;
                }
                break;
        }
    }
}
