/*
 * Popup with an optional title, justified message text and a close button on a white rounded
 * panel. The base constructor inflates layout_common_message and binds CommonMessageViews. This
 * constructor then colors the views, wires the close button to a DismissClickListener and fills in
 * the text.
 */
package app.popup;

import android.content.ContextWrapper;
import android.view.View;

import app.callback2.DismissClickListener;
import app.startup.ResourceUtils;
import app.ui.DrawableUtils;
import app.view.cache.EventBus;

import com.tormelin.libframe.R;

public final class CommonMessagePopup extends AbsPopupWindow {

    public CommonMessagePopup(ContextWrapper context, String title, String msg) {
        super(context);

        ((CommonMessageViews) holder).panel.setBackground(DrawableUtils.createRoundRectDrawable(
                ResourceUtils.getColorRes(R.color.white),
                0,
                0,
                com.facebook.appevents.i.dpToPx(EventBus.context, 11.0f)));

        // One color resource serves both the title and the message.
        int textColorRes = R.color.uniform_text_1;

        ((CommonMessageViews) holder).title.setTextColor(ResourceUtils.getColorRes(textColorRes));
        ((CommonMessageViews) holder).message.setTextColor(ResourceUtils.getColorRes(textColorRes));

        ((CommonMessageViews) holder).close.setImageDrawable(
                ResourceUtils.getTintedDrawable(
                        ResourceUtils.getColorRes(R.color.border_close_icon_day), R.drawable.btn_exit));
        ((CommonMessageViews) holder).close.setOnClickListener(new DismissClickListener(this, 2));

        // When this check on title returns true, the title view is set to GONE so it takes no
        // space, and its text is left unset.
        boolean hideTitle = com.facebook.appevents.cloudbridge.c_2.g(title);
        ((CommonMessageViews) holder).title.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        if (!hideTitle) {
            ((CommonMessageViews) holder).title.setText(title);
        }

        ((CommonMessageViews) holder).message.setText(msg);
    }

    @Override
    public View createContentView(ContextWrapper context) {
        return View.inflate(context, R.layout.layout_common_message, null);
    }

    @Override
    public PopupViews createHolder() {
        return new CommonMessageViews();
    }
}
