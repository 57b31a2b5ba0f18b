/*
 * Each captured view's background colour is stored under one key. The start capture reads the
 * colour the view has now, and the end capture takes the configured color. createAnimator then
 * runs an ARGB animator between the two values, repainting the end view's background on each
 * frame.
 */
package transitions

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup

/**
 * Fades a target view's background from the colour it has when the transition starts to [color]
 * (a view without a plain colour background starts from transparent).
 */
class FadeColorTransition : Transition() {
    var color: Int = Color.TRANSPARENT

    override fun captureStartValues(transitionValues: TransitionValues) {
        val background = transitionValues.view.background
        // Images, gradients and a missing background all count as transparent, so the fade starts
        // from fully clear.
        transitionValues.values[PROPERTY] = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPERTY] = color
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // A view that is in only one of the two scenes gets no animator, so entering or leaving
        // views are not faded.
        if (startValues == null || endValues == null) return null
        val view = endValues.view
        val animator = ValueAnimator.ofArgb(startValues.values[PROPERTY] as Int, endValues.values[PROPERTY] as Int)
        animator.addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        return animator
    }

    private companion object {
        const val PROPERTY = "fenlevel:fadeColor:color"
    }
}
