/*
 * Static shortcuts that forward image-loading calls to an IDrawablePullover and fill in the
 * arguments they leave out. The variants without a listener pass a null callback. The listener
 * variants call the wider overload with zeros for the extra ints.
 */
package app.codec;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.tormelin.common.data.IDrawablePullover;

public abstract class PullHelper {
    /**
     * Passes the drawable and the ImageView straight through with no callback.
     */
    public static void pullImage(IDrawablePullover iDrawablePullover, String str, Drawable drawable, ImageView imageView) {
        iDrawablePullover.pullForImageView(str, drawable, imageView, null);
    }

    public static void pullViewBgWithPadding(IDrawablePullover iDrawablePullover, String str, int resId, int extra1, int extra2, int extra3, View view) {
        iDrawablePullover.pullForViewBg(str, resId, extra1, extra2, extra3, view, null);
    }

    public static void pullViewBgResId(IDrawablePullover iDrawablePullover, String str, int resId, View view) {
        iDrawablePullover.pullForViewBg(str, resId, view, null);
    }

    /**
     * Uses the seven-argument overload with 0 for the three extras so that the callback can be
     * passed.
     */
    public static void pullViewBgResIdWithListener(IDrawablePullover iDrawablePullover, String str, int resId, View view, SuccessCallback callback) {
        iDrawablePullover.pullForViewBg(str, resId, 0, 0, 0, view, callback);
    }

    public static void pullViewBgDrawable(IDrawablePullover iDrawablePullover, String str, Drawable drawable, View view) {
        iDrawablePullover.pullForViewBg(str, drawable, view, null);
    }

    /**
     * Like the resource-id listener variant, but with a Drawable in place of the resource id.
     */
    public static void pullViewBgDrawableWithListener(IDrawablePullover iDrawablePullover, String str, Drawable drawable, View view, SuccessCallback callback) {
        iDrawablePullover.pullForViewBg(str, drawable, 0, 0, 0, view, callback);
    }

    public static void pullViewBg(IDrawablePullover iDrawablePullover, String str, View view) {
        iDrawablePullover.pullForViewBg(str, view, null);
    }

    /**
     * Passes 0 for the resource id and for all three extras.
     */
    public static void pullViewBgWithListener(IDrawablePullover iDrawablePullover, String str, View view, SuccessCallback callback) {
        iDrawablePullover.pullForViewBg(str, 0, 0, 0, 0, view, callback);
    }
}
