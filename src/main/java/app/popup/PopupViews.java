/*
 * Holder contract: bindViews receives the inflated content view right after the popup sets it.
 */
package app.popup;

import android.view.View;

public interface PopupViews {

    void bindViews(View view);

}
