package earnmore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.fenlevel.video.dialog.EarnGoldSpinnerDialog
import java.lang.ref.WeakReference

/** Ends a bonus spin: once the wheel stops, the dialog (if still there) may spin again and [onSpinEnd] runs. */
class SpinEndListener(
    private val dialogRef: WeakReference<EarnGoldSpinnerDialog>,
    private val onSpinEnd: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialogRef.get()?.spinning = false
        onSpinEnd()
    }
}
