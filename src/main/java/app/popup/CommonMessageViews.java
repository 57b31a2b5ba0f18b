/*
 * Holds the common message popup's title, message, close button and background panel, looked up by
 * id in the inflated layout.
 */
package app.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelin.common.view.JustifyTextView;
import com.tormelin.libframe.R;

public final class CommonMessageViews implements PopupViews {

    public View panel;
    public TextView title;
    public ImageView close;
    public JustifyTextView message;

    @Override
    public void bindViews(View view) {
        title = view.findViewById(R.id.title);
        message = view.findViewById(R.id.message);
        close = view.findViewById(R.id.close);
        // The panel, not the root, receives the rounded background in CommonMessagePopup.
        panel = view.findViewById(R.id.panel_msg);
    }

}
