/*
 * Keeps the host's visible flag in step with its visibility animation. Each update sets the flag
 * true only at exactly 1.0f and invalidates the drawable only when the flag flips.
 */
package ui.anim;

import progress.ProgressListener;

public final class AnimationListener implements ProgressListener {
    public final AnimatedDrawableHost owner;

    public AnimationListener(AnimatedDrawableHost host) {
        this.owner = host;
    }

    @Override
    public final void onAnimationUpdate() {
        final AnimatedDrawableHost host = this.owner;
        final boolean isAtMarkerBoolean = host.visibilityAnimation.getFloatValue() == 1.0f;
        if (isAtMarkerBoolean != host.visible) {
            host.visible = isAtMarkerBoolean;
            host.drawable.invalidateSelf();
        }
    }
}
