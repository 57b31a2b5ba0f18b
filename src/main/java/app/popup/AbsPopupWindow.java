/*
 * Base for the app's popups. The constructor inflates the subclass's content view, sets up a
 * full-width, focusable window that closes on outside touch, and binds the subclass's holder. Each
 * show first reports anchorGravity to the topmost host activity if it is a StatusListener, and
 * each dismiss reports 0 through the internal PopupDismissHandler. setOnDismissListener keeps that
 * handler in front of any custom listener. Failures while showing or dismissing are caught and
 * logged rather than thrown.
 */
package app.popup;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.message.StatusListener;
import app.network.NetworkUtils;

import com.tormelin.libframe.R;

public abstract class AbsPopupWindow extends PopupWindow implements Application.ActivityLifecycleCallbacks {

	public PopupViews holder;
	// Status reported to the host activity whenever the popup is shown
	public int anchorGravity = 128;

	/**
	 * Kept as a ContextWrapper so updateUI and showCentered can resolve the host Activity from it
	 * later.
	 */
	public final ContextWrapper context;
	public final PopupDismissHandler dismissListener;

	/**
	 * createContentView and createHolder run inside this constructor, before subclass field
	 * initializers and constructor bodies, so they must not depend on subclass fields.
	 */
	public AbsPopupWindow(ContextWrapper context) {
		super(context);

		System.currentTimeMillis();

		dismissListener = new PopupDismissHandler(this);

		this.context = context;

		View view;
		try {
			view = createContentView(context);
		} catch (Throwable e) {
			Log.e("AbsPopupWindow", e.getMessage(), e);
			view = null;
		}
		// On this path holder stays null and no dismiss listener is installed.
		if (view == null) {
			dismiss();
		} else {
			this.setContentView(view);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

			view.setFocusable(false);

			this.setOutsideTouchable(true);
			this.setAnimationStyle(R.anim.popup_enter);

			this.setBackgroundDrawable(new BitmapDrawable());
			// 设置软键盘模式，防止挡住了视图
			this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			// The holder is bound only after setContentView, so it sees the final view.
			holder = createHolder();
			holder.bindViews(view);

			// Installed last, and only when a content view exists.
			super.setOnDismissListener(dismissListener);
		}
	}

	public abstract View createContentView(ContextWrapper context);

	public abstract PopupViews createHolder();

	/**
	 * Resolves the Activity from context and climbs getParent to the top-level activity, so an
	 * embedded child activity still reaches its container. Nothing happens when no activity is
	 * found or it is not a StatusListener.
	 */
	public final void updateUI(int gravity) {
		Activity mUIContext = NetworkUtils.getActivity(context);
		while (mUIContext != null && mUIContext.getParent() != null) {
			mUIContext = mUIContext.getParent();
		}

		if (mUIContext instanceof StatusListener) {
			((StatusListener) mUIContext).onStatus(gravity);
		}
	}

	/**
	 * Does nothing, silently, when there is no live activity or window, so callers get no signal
	 * that the popup was not shown.
	 */
	public void showCentered() {
		Activity context = NetworkUtils.getActivity(this.context);
		// 取得activity级的context
		while (context != null && context.getParent() != null) {
			context = context.getParent();
		}
        if (context == null || context.isFinishing() || context.isDestroyed())
            return;
        Window window = context.getWindow();
		if (window == null)
		    return;
		View group = window.getDecorView();

		// Goes through the overridden showAtLocation, so status reporting and error handling apply
		// here too.
		showAtLocation(group, Gravity.CENTER, 0, 0);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	// 防止窗体报错
	@Override
	public void dismiss() {
		// Any Throwable from the window is printed and swallowed.
		try {
			super.dismiss();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		// Any listener other than the internal one, including null, is wrapped so the status reset
		// runs first; passing dismissListener itself installs it unwrapped.
		super.setOnDismissListener(onDismissListener != dismissListener ? new ChainedDismissListener(this,
				onDismissListener) : dismissListener);
	}

	@Override
	public int getAnimationStyle() {
		// Returns popup_enter, matching the constructor, whatever setAnimationStyle was given
		// later.
		return R.anim.popup_enter;
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		// Status is reported before the show attempt, so on failure the handler below reports 0 to
		// undo it; with the default, the activity hears 128 and then 0.
		updateUI(anchorGravity);

		try {
			super.showAsDropDown(anchor, xoff, yoff, gravity);
		} catch (Throwable e) {
			Log.e("AbsPopupWindow", e.getMessage(), e);
			try {
				// Called directly so the host receives status 0 even though no dismiss took place;
				// exceptions from the handler itself are ignored.
				dismissListener.onDismiss();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Same order as showAsDropDown: report anchorGravity, try to show, and reset to 0 on
		// failure.
		updateUI(anchorGravity);

		try {
			super.showAtLocation(parent, gravity, x, y);
		} catch (Throwable e) {
			Log.e("AbsPopupWindow", e.getMessage(), e);
			try {
				dismissListener.onDismiss();
			} catch (Exception ignored) {
			}
		}
	}
}
