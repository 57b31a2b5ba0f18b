/*
 * Dismiss listener that passes status 0 to the owner popup's updateUI whenever the popup closes.
 */
package app.popup;

import android.widget.PopupWindow;

public final class PopupDismissHandler implements PopupWindow.OnDismissListener {

	public final AbsPopupWindow owner;

	public PopupDismissHandler(AbsPopupWindow popup) {
		this.owner = popup;
	}

	@Override
	public void onDismiss() {
		owner.updateUI(0);
	}
}
