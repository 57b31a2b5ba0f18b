/*
 * Stand-in for a renamed (R8) class of Lottie that the code names: the animation between point
 * keyframes, which the served PointKeyframeAnimation is (the keyframes are handed in untyped; the
 * kind that R8's merge added changes nothing).
 */
package animation

import android.graphics.PointF
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.value.Keyframe

@Suppress("UNCHECKED_CAST")
class PointAnimation(keyframes: Any, kind: Int) : PointKeyframeAnimation(keyframes as MutableList<Keyframe<PointF>>)
