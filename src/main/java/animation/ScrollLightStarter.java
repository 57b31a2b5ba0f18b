/*
 * Builds and starts the light sweep for a ScrollLightHolder when it runs, reading the image and
 * clip view widths at that moment to size the travel. The holder creates it with its bound views
 * and posts it. run() hands the animator back to the holder, so the holder's later pause, resume
 * and cancel calls reach it. The image is made visible just before the animator starts.
 */
package animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.fenlevel.widgets.ClipRectForAnimateViewGroup;

import java.lang.ref.WeakReference;

public final class ScrollLightStarter implements Runnable {

    public final ClipRectForAnimateViewGroup clipView;
    public final int duration;
    public final int repeatCount;
    public final ImageView imageView;
    public final ScrollLightHolder holder;

    public ScrollLightStarter(ScrollLightHolder holder, ImageView imageView, ClipRectForAnimateViewGroup clipView, int duration, int repeatCount) {
        this.holder = holder;
        this.imageView = imageView;
        this.clipView = clipView;
        this.duration = duration;
        this.repeatCount = repeatCount;
    }

    @Override
    public void run() {
        ImageView view = this.imageView;
        ScrollLightHolder scrollLightHolder = this.holder;

        // Travel starts one image width left of the clip and ends at the clip's width, so the
        // image enters and leaves the clip fully; e.g. an image of 100 and a clip of 300 give -100
        // to 300.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), clipView.getWidth());
        translationXAnimator.setDuration(duration);
        translationXAnimator.setInterpolator(new AccelerateInterpolator(2.2f));
        translationXAnimator.setRepeatCount(repeatCount);
        translationXAnimator.setRepeatMode(ValueAnimator.RESTART);
        WeakReference<ScrollLightHolder> reference = new WeakReference<>(scrollLightHolder);
        translationXAnimator.addListener(new WeakAnimatorListener(0, reference));
        scrollLightHolder.animator = translationXAnimator;
        view.setVisibility(View.VISIBLE);
        translationXAnimator.start();
    }
}
