/*
 * Works out where an ArrowMessagePopup should appear beside an anchor view and which arrow it
 * uses. It creates the popup through PopupProvider and measures its content at the chosen width.
 * It places the popup above the anchor when there is room and below otherwise, clamps the
 * horizontal offset to the screen and aligns the arrow with the anchor. Showing is handed to a
 * ShowPopupTask, which calls PopupProvider.showPopup afterwards.
 */
package app.popup;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tormelin.common.SmartBarUtils;

import app.ads3.AdShareUtils;
import app.util2.AppUtils;
import app.view.cache.EventBus;

import analytics.Logger;

import java.lang.ref.WeakReference;

public final class AnchorPositionTask implements Runnable {
    /**
     * Weak, so a pending task does not keep a detached view alive; run returns early once the
     * reference is cleared.
     */
    public final WeakReference<View> anchorRef;
    public final int[] anchorLocation;
    public final int margin;
    public final int baseOffset;
    public final int popupHeight;
    public final boolean alignBottom;
    public final PopupProvider popupProvider;
    public final int extraOffset;

    public AnchorPositionTask(
            WeakReference<View> anchorRef,
            int baseOffset,
            PopupProvider popupProvider,
            int[] anchorLocation,
            int popupHeight,
            int margin,
            boolean alignBottom,
            int extraOffset
    ) {
        this.anchorRef = anchorRef;
        this.baseOffset = baseOffset;
        this.popupProvider = popupProvider;
        this.anchorLocation = anchorLocation;
        this.popupHeight = popupHeight;
        this.margin = margin;
        this.alignBottom = alignBottom;
        this.extraOffset = extraOffset;
    }

    @Override
    public final void run() {
        int[] location = this.anchorLocation;
        View anchorView = anchorRef.get();
        // anchorLocation is read as x at index 0 and y at index 1; it is not re-measured here.
        if (anchorView == null) return;

        ArrowMessagePopup popup;
        int[] screenSize;
        int popupWidth;
        int xOffset;
        int finalY;

        try {
            int base = this.baseOffset;
            Activity activity = com.facebook.appevents.g_2.d(anchorView);
            // Without an Activity there is nowhere to attach the popup, so nothing is created.
            if (activity == null) return;

            popup = popupProvider.createPopup(activity);

            screenSize = AppUtils.getScreenDimens(activity);
            View contentView = popup.getContentView();

            int maxWidth = screenSize[0];
            popupWidth = popup.getWidth();

            // A non-positive width is a LayoutParams constant. MATCH_PARENT (-1) also drops
            // baseOffset, and both it and WRAP_CONTENT fall back to the full screen width, which
            // leaves xOffset at 0 below. AbsPopupWindow sets MATCH_PARENT, so this is the usual
            // case.
            if (popupWidth <= 0) {
                if (popupWidth == ViewGroup.LayoutParams.MATCH_PARENT)
                    base = 0;
                popupWidth = maxWidth;
            }

            int[] safeInsets = SmartBarUtils.getDisplayCutOutSize(activity);

            int anchorY = location[1];

            // Defaults to the lower arrow, for a popup placed above the anchor.
            ArrowMessageViews holder = (ArrowMessageViews) popup.holder;
            if (holder != null) {
                holder.arrowDown.setVisibility(View.VISIBLE);
                holder.arrowTop.setVisibility(View.GONE);
            }

            int contentHeight = AdShareUtils.measureViewHeight(contentView, popupWidth);
            // Example: anchorY 800, content height 200, cutout inset 50 and popupHeight 30 give
            // topMargin 550, which is more than 30, so the popup goes above.
            int topMargin = anchorY - contentHeight - safeInsets[1];

            // Enough room above the anchor to place the popup there
            boolean showAbove = topMargin - this.popupHeight > 0;

            // When the popup goes under the anchor, the visible arrow flips to the top one.
            if (!showAbove) {
                holder = (ArrowMessageViews) popup.holder;
                if (holder != null) {
                    holder.arrowTop.setVisibility(View.VISIBLE);
                    holder.arrowDown.setVisibility(View.GONE);
                }
            }

            int anchorX = location[0];

            xOffset = 0;
            // Example: screen 1080, popup 600, anchorX 700, margin 40, base 10. Then leftMargin =
            // 10 + max(0, 740 - 600) = 150, maxX = min(480, 680) = 480, and xOffset = 150.
            if (popupWidth < maxWidth) {
                int leftMargin = base + Math.max(0, anchorX + margin - popupWidth);
                int maxX = Math.min(maxWidth - popupWidth, anchorX - margin / 2);
                xOffset = Math.max(0, Math.min(leftMargin, maxX));
            }

            // The anchor's x inside the popup; 550 in the example above.
            int relativeX = anchorX - xOffset;

            holder = (ArrowMessageViews) popup.holder;
            if (holder != null) {
                // margin is passed as the anchor width, so each arrow is centered within that span
                // starting at relativeX.
                ArrowMessagePopup.adjustArrowMargin(holder.arrowTop, relativeX, margin);
                ArrowMessagePopup.adjustArrowMargin(holder.arrowDown, relativeX, margin);
            }

            // alignBottom true leaves out the cutout inset from the final y.
            int bottomInset = alignBottom ? 0 : safeInsets[1];
            // With the earlier numbers and alignBottom false, placing above gives 800 - 50 - 200 -
            // 30 = 520; placing below adds extraOffset and popupHeight instead.
            finalY = showAbove
                    ? anchorY - bottomInset - contentHeight - this.popupHeight
                    : anchorY - bottomInset + extraOffset + this.popupHeight;
        } catch (Throwable e) {
            // Any failure, such as a holder of another type or a measurement error, is reported as
            // a warning, and nothing is shown.
            Logger.reportCrash(Log.WARN, e);
            return;
        }

        // Showing is deferred to a ShowPopupTask that carries the computed offsets and this task,
        // whose popupProvider it calls after showing.
        EventBus.post(anchorRef.get(), new ShowPopupTask(this, popup, xOffset, finalY));
    }
}
