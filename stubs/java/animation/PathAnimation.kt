/*
 * Stand-in for a renamed (R8) class of Lottie that the code names: the animation along a path of
 * keyframes, which the served PathKeyframeAnimation is (the keyframes are handed in untyped).
 */
package animation

import android.graphics.PointF
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.value.Keyframe

@Suppress("UNCHECKED_CAST")
class PathAnimation(keyframes: Any) : PathKeyframeAnimation(keyframes as List<Keyframe<PointF>>)
