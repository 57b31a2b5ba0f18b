/*
 * Stand-in for lottie's mask path animation under the name app.callback.MultiPurposeListener
 * gives it: the shape keyframes of a mask's path, animated by lottie's public
 * ShapeKeyframeAnimation.
 */
package anim

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation
import com.airbnb.lottie.model.content.ShapeData
import com.airbnb.lottie.value.Keyframe

@Suppress("UNCHECKED_CAST")
class PathFrameAnimation(frames: List<*>) : ShapeKeyframeAnimation(frames as List<Keyframe<ShapeData>>)
