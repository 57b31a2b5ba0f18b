/*
 * Forwards a finished pixel copy's result code, with the shared flag and holder, to qg.a.
 */
package dispatch

import android.view.PixelCopy
import com.inmobi.media.qg
import kotlin.jvm.internal.Ref

class PixelCopyCallback(val done: Ref.BooleanRef, val holder: qg) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        qg.a(done, holder, result)
    }
}
