/*
 * Keeps the arrow popup's root view, message text and the two arrow images, found by id in the
 * inflated layout.
 */
package app.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelin.libframe.R;

public final class ArrowMessageViews implements PopupViews {

    public View root;
    public TextView messageView;
    public ImageView arrowTop;
    public ImageView arrowDown;

    @Override
    public void bindViews(View view) {
        // root is kept so ArrowMessagePopup can run its style pass over the whole tree.
        root = view;

        messageView = view.findViewById(R.id.message);
        arrowTop = view.findViewById(R.id.arrow_top);
        arrowDown = view.findViewById(R.id.arrow_down);
    }

}
