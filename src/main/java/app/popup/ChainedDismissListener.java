/*
 * Runs the popup's internal dismiss handler first and then the caller's listener, so setting a
 * custom listener never drops the status reset.
 */
package app.popup;

import android.widget.PopupWindow;

public final class ChainedDismissListener implements PopupWindow.OnDismissListener {
	public final AbsPopupWindow popup;
	public final PopupWindow.OnDismissListener listener;

	public ChainedDismissListener(AbsPopupWindow popupWindow, PopupWindow.OnDismissListener listener) {
		this.popup = popupWindow;
		this.listener = listener;
	}

	@Override
	public void onDismiss() {
		PopupDismissHandler dismissListener2 = popup.dismissListener;
		if (dismissListener2 != null) {
			dismissListener2.onDismiss();
		}

		// A null listener is allowed, because AbsPopupWindow.setOnDismissListener wraps null as
		// well.
		if (listener != null)
			listener.onDismiss();
	}
}
