/*
 * Popup that shows one message in a rounded bubble with an arrow above or below it. The base
 * constructor inflates layout_arrow_message and binds an ArrowMessageViews holder before this
 * constructor sets the text and background. AnchorPositionTask then chooses which arrow is visible
 * and calls adjustArrowMargin to line it up with the anchor. applyColor recolors the bubble and
 * arrows after construction.
 */
package app.popup;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.startup.ResourceUtils;
import app.ui.DrawableUtils;
import app.util2.AppUtils;
import app.view.cache.EventBus;

import com.tormelin.libframe.R;

public final class ArrowMessagePopup extends AbsPopupWindow {

    public ArrowMessagePopup(Activity activity, CharSequence msg) {
        super(activity);

        // holder was set by the AbsPopupWindow constructor, which has already run at this point.
        ArrowMessageViews holder = (ArrowMessageViews) this.holder;
        holder.messageView.setText(msg);
        holder.messageView.setBackground(DrawableUtils.createRoundRectDrawable(
                ResourceUtils.getColorRes(R.color.bg_dialog_light_transparent),
                0,
                0,
                com.facebook.appevents.i.dpToPx(EventBus.context, 7.0f)));

        // Applied last, so the style pass runs after the text and background are set.
        AppUtils.applyStyleRecursively(holder.root, 0);
    }

    /**
     * 调整箭头位置
     */
    public static void adjustArrowMargin(ImageView arrowView, int xoff, int anchorWidth) {
        // A null arrow is ignored, and so are layout params that are not MarginLayoutParams.
        if (arrowView == null)
            return;

        ViewGroup.LayoutParams lp = arrowView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            Drawable drawable = arrowView.getDrawable();
            int arrowWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
            // Centers the arrow within an anchor span of anchorWidth that starts xoff pixels into
            // the popup. For example, xoff 100, anchorWidth 41 and a 20-wide arrow give 10.5,
            // truncated to 10, so the margin start is 110. A missing drawable counts as zero
            // width.
            int left = (int) ((anchorWidth - arrowWidth) / 2f);
            ((ViewGroup.MarginLayoutParams) lp).setMarginStart(xoff + left);
        }
    }

    @Override
    public View createContentView(ContextWrapper context) {
        return View.inflate(context, R.layout.layout_arrow_message, null);
    }

    @Override
    public PopupViews createHolder() {
        return new ArrowMessageViews();
    }

    /**
     * Uses the same corner argument, 7.0f, as the constructor, so only the color changes; both
     * arrows are tinted to the same color.
     */
    public void applyColor(int color) {
        ArrowMessageViews holder = (ArrowMessageViews) this.holder;
        getContentView().getContext();
        holder.messageView.setBackground(DrawableUtils.createRoundRectDrawable(
                color,
                0,
                0,
                com.facebook.appevents.i.dpToPx(EventBus.context, 7.0f)));

        holder.arrowTop.setImageDrawable(
                DrawableUtils.tintDrawable(holder.arrowTop.getDrawable(), color));

        holder.arrowDown.setImageDrawable(
                DrawableUtils.tintDrawable(getContentView().getContext().getResources().getDrawable(R.drawable.icon_popup_arrow_down), color));
    }
}
