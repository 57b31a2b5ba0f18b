/*
 * Drives per-frame updates for several animators through one listener, where mode decides what the
 * two untyped constructor arguments are and how each animated value is applied. Mode 0 moves the
 * spin icon of a SearchResultDialog around a circle. Modes 1 and 2 push elevation or bounds into
 * material components. Any other mode fades two fast-forward arrows one after the other. The
 * arguments are cast only inside the matching branch, so a mode paired with the wrong argument
 * types throws ClassCastException on the first frame.
 */
package app.dialog

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.internal.ViewUtils
import com.google.android.material.shape.MaterialShapeDrawable
import com.fenlevel.databinding.FastForwardLayoutBinding
import app.startup.ResourceUtils
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * value and otherValue are stored as lastAngle and widget in every mode. For mode 0 they must be a
 * Ref.FloatRef and a WeakReference to a SearchResultDialog, which is how SpinnerTask passes them.
 */
class AnimatorUpdateHandler(private val mode:Int,value:Any?,otherValue:Any?): ValueAnimator.AnimatorUpdateListener {

    private val lastAngle = value
    private val widget = otherValue
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode){
            0->{
                val angle = animation.animatedValue as Float

                // 仅当旋转角度变化达到 1.0 度时才更新位置
                if (Math.abs(angle - (lastAngle as Ref.FloatRef).element) < 1.0f) return

                // The angle is stored before the dialog and binding checks, so a frame with a
                // cleared dialog still moves the threshold. When the animator repeats, the jump
                // from about 360 back to 0 exceeds 1 degree and triggers an update.
                lastAngle.element = angle
                val dialog = (widget as WeakReference<*>).get() as SearchResultDialog? ?: return
                val radius = ResourceUtils.getDimension(2131166591)
                val currentBinding = dialog.binding ?: return

                val spinView = currentBinding.imgSearchSpin ?: return

                val centerX = spinView.width / 2f
                val centerY = spinView.height / 2f

                // 核心：根据角度计算新的平移量
                val rad = Math.toRadians(angle.toDouble())
                // centerX minus width / 2 cancels out, apart from half a pixel on an odd width
                // (101 px gives 50.5 - 50 = 0.5). The offset is therefore radius·cos and
                // radius·sin: at 90 degrees it is about 0 horizontally and radius downward,
                // circling the icon's laid-out position.
                val x = cos(rad).toFloat()
                val y = sin(rad).toFloat()

                // 设置图标的位置（这是相对于初始位置的平移量）
                spinView.translationX = (x * radius + centerX - spinView.width / 2)
                spinView.translationY = (y * radius + centerY - spinView.height / 2)
            }
            1->{
                // Modes 1 and 2 do what the library's own update listeners do: the app bar background takes the
                // animated elevation, the expanded view takes the animated bounds.
                (widget as MaterialShapeDrawable).elevation = animation.animatedValue as Float
            }
            2->{
                // expandedView is read by reflection on every frame, so a library without a
                // declared field of that name throws NoSuchFieldException during the update.
                val expandedView = ExpandCollapseAnimationHelper::class.java.getDeclaredField("expandedView")
                    .apply { isAccessible = true }.get(lastAngle as ExpandCollapseAnimationHelper) as View
                ViewUtils.setBoundsFromRect(expandedView, widget as Rect)
            }
            else->{//快进
                val animatedValue = animation.animatedValue
                if (animatedValue !is Float) return

                val progress = animatedValue
                val widget = widget as WeakReference<*>
                if(progress<0.5f){
                    // Rises from 0.2 toward 1.0 over the first half; at progress 0.25 it is 0.2 +
                    // 0.8·0.707 ≈ 0.77, and from 0.5 on it drops back to 0.2.
                    val alpha = 0.2f +  0.8f*sin(PI*progress).toFloat()
                    (widget.get() as FastForwardLayoutBinding?)?.rightFirst?.alpha = alpha
                }else{
                    (widget.get() as FastForwardLayoutBinding?)?.rightFirst?.alpha = 0.2f
                }
                // The second arrow repeats the same curve shifted by half, so at progress 0.75 it
                // is about 0.77 while the first sits at 0.2.
                val progress_2 = animatedValue - 0.5f
                if(progress_2>0){
                    val alpha_2 =  0.2f +  0.8f*sin(PI*progress_2).toFloat()
                    (widget.get() as FastForwardLayoutBinding?)?.rightSecond?.alpha = alpha_2
                }else{
                    (widget.get() as FastForwardLayoutBinding?)?.rightSecond?.alpha = 0.2f
                }
            }
        }
    }

}
