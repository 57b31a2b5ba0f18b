/*
 * Runs the two timed steps of SearchResultDialog. Mode 0 cancels the rotation animator and closes
 * the dialog. Any other mode starts an endless 0 to 360 degree animator whose
 * AnimatorUpdateHandler moves the spin icon along a circle.
 */
package app.dialog

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class SpinnerTask (
    private val owner: SearchResultDialog,
    private val mode: Int // 区分任务类型
) : Runnable {
    override fun run() {
        val dialog = owner
        when (mode) {
            0 -> {
                // Cancel runs before close; rotateAnimator is still null if the start task never
                // ran, and the safe call then skips it.
                dialog.rotateAnimator?.cancel()
                dialog.close()
            }
            else -> {
                // 已绑定视图、动画未在运行且 animating 未置位时才开始旋转动画
                if (dialog.binding == null) return
                if (dialog.rotateAnimator?.isRunning == true || dialog.animating) return

                // The listener gets only weak references, never the dialog directly.
                val widget  = WeakReference<SearchResultDialog>(dialog)

                // 记录上次更新位置时的角度
                val lastAngle = Ref.FloatRef()

                // 定义起始角度 (0)、结束角度 (360)、持续时间
                val animator = ValueAnimator.ofFloat(0f, 360f).apply {
                    // 2000 ms per turn at linear speed is 0.18 degrees per ms, so the listener's
                    // 1-degree threshold allows an update about every 5.6 ms.
                    duration = 2000L
                    repeatCount = ValueAnimator.INFINITE // 设置为无限循环
                    interpolator = LinearInterpolator() // 保持匀速旋转
                    addUpdateListener(AnimatorUpdateHandler(0,lastAngle,widget))
                }

                animator.start()
                // Stored after start so later start tasks see isRunning and return.
                dialog.rotateAnimator = animator
            }
        }

    }
}
