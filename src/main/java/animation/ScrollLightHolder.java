/*
 * Wraps a lazily inflated light-sweep layout. bindView resolves the image and clip views and
 * applies the drawable and clip radius. bindData reads ScrollLightParams from the base holder's
 * currentData and posts a ScrollLightStarter. The animator that the starter stores is what
 * onPause, onResume and resetAnimation act on. Every method that needs the views returns early
 * while binding is null, so calls made before bindView do nothing.
 */
package animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import app.startup.ResourceUtils;

import com.tormelin.frame.inflate.AsyncViewStub;
import com.tormelin.frame.inflate.BaseViewStubHolder;
import com.fenlevel.databinding.LayoutScrollLightBinding;
import com.fenlevel.home.tab.foryou.ForYouSeriesHolder;
import com.fenlevel.home.tab.foryou.ForYouViewRef;
import com.fenlevel.widgets.ClipRectForAnimateViewGroup;

public final class ScrollLightHolder extends BaseViewStubHolder implements View.OnAttachStateChangeListener {

    public final float clipRadius;

    public final int drawableResId;

    /**判断是否添加动画运行标记*/
    public boolean started = false;

    /**属性动画*/
    public ObjectAnimator animator;

    public final ForYouViewRef callback;

    public LayoutScrollLightBinding binding;

    public ScrollLightHolder(AsyncViewStub viewStub, float clipRadius, ForYouViewRef callback) {
        super(viewStub);
        this.callback = callback;
        autoShow = false;
        drawableResId = 2131689479;
        this.clipRadius = clipRadius;
    }

    /**
     * With finish true, it first asks the owning ForYouSeriesHolder, if it is still reachable
     * through the callback, to redo its highlight, then cancels and drops the animator and hides
     * the image. With finish false it only stops the animator and leaves the image shown.
     */
    public void resetAnimation(boolean finish) {
        if (binding == null) {
            return;
        }

        if (callback != null && finish) {
            ForYouSeriesHolder holder = (ForYouSeriesHolder) callback.reference.get();
            if (holder != null) {
                holder.animateHighlight(holder.followAnimating);
            }
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        if (finish) {
            binding.lightImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(View convertView, Object data) {
        if (binding == null) {
            return;
        }

        started = false;

        // Cancels any sweep from an earlier bind so that two animators never drive the same image.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // parameters come from the data held by the base holder
        int index = this.data == null ? -1 : ((ScrollLightParams) this.data).index;
        // Duration falls back to 3000 ms when the data is missing or the value is non-positive.
        // The index above becomes the repeat count; with no data it is -1, which equals
        // ValueAnimator.INFINITE, so the sweep repeats forever.
        int duration = this.data == null || ((ScrollLightParams) this.data).duration <= 0 ? 3000 : ((ScrollLightParams) this.data).duration;

        // Posted rather than run now, so the starter reads the view widths later on the main
        // thread.
        binding.lightImage.post(new ScrollLightStarter(this, binding.lightImage, binding.rootView, duration, index));
    }

    @Override
    public void bindView(View convertView) {
        ImageView viewById = (ImageView) ViewBindings.findChildViewById(convertView, 2131296847);
        if (viewById == null) {
            String name = convertView.getResources().getResourceName(2131296847);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        binding = new LayoutScrollLightBinding((ClipRectForAnimateViewGroup) convertView, viewById);
        Drawable drawable = ResourceUtils.getDrawableRes(drawableResId);
        if (drawable != null) {
            binding.lightImage.setImageDrawable(drawable);
        }
        binding.rootView.setClipRadius(clipRadius);

        convertView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onResume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    public void onPause() {
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }
}
