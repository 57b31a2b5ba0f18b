/*
 * Supplies the arrow popup for an activity and is told once that popup has been shown.
 */
package app.popup;

import android.app.Activity;
import android.widget.PopupWindow;

public interface PopupProvider {

	ArrowMessagePopup createPopup(Activity a);

	void showPopup(PopupWindow p);

}
