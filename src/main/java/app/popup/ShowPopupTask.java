/*
 * Last step of showing an anchored popup: it re-reads the anchor, shows the popup at the absolute
 * coordinates computed by AnchorPositionTask, and then notifies the provider.
 */
package app.popup;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import analytics.Logger;

public final class ShowPopupTask implements Runnable {
    public final AnchorPositionTask task;
    public final PopupWindow popup;
    public final int yOffset;
    public final int xOffset;

    public ShowPopupTask(AnchorPositionTask task, PopupWindow popup, int xoff, int yoff) {
        this.task = task;
        this.popup = popup;
        xOffset = xoff;
        yOffset = yoff;
    }

    @Override
    public final void run() {
        PopupWindow popup = this.popup;
        AnchorPositionTask task = this.task;

        View anchor = task.anchorRef.get();
        // The anchor is weakly held and may be gone by the time this runs; this check decides
        // whether to skip showing.
        if (com.facebook.appevents.i.w(anchor))
            return;

        try {
            popup.showAtLocation(anchor, Gravity.START | Gravity.TOP, xOffset, yOffset);
            // For AbsPopupWindow subclasses, showAtLocation catches its own errors, so showPopup
            // can still run after a failed show.
            task.popupProvider.showPopup(popup);
        } catch (Exception e) {
            Logger.reportCrash(Log.WARN, e);
        }
    }
}
