/*
 * Forwards the end of an animation to a weakly held target chosen by mode. Mode 0 resets a
 * ScrollLightHolder and any other mode notifies a ForYouAdapterAdViewHolder; a cleared reference
 * turns the event into a no-op.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.fenlevel.home.tab.foryou.ForYouAdapterAdViewHolder
import java.lang.ref.WeakReference

/**
 * Forwards animation events to a weakly held target; [mode] selects the target type.
 */
class WeakAnimatorListener(
    val mode: Int,
    val target: WeakReference<*>,
) :
    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        when(mode){
            // Mode 0 skips the base cancel handler. Animator still calls onAnimationEnd after a
            // cancel, so the reset below runs for cancelled animations too.
            0->{}
            else->super.onAnimationCancel(animation)
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        when(mode){
            0->{
                val d = target.get() as ScrollLightHolder?
                if(null!=d){
                    // A holder that is already released is left alone, so a late end callback does
                    // not restart its animation.
                    if(!d.released){
                        d.resetAnimation(true)
                    }
                }
            }
            else->{
                val adapter = target.get() as ForYouAdapterAdViewHolder?
                if(null!=adapter){
                    adapter.onAdAnimationEnd()
                }
            }
        }

    }
}
