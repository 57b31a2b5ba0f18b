package app.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * Kind 0 delegates to the wrapped callable; kind 1 returns a low-quality JPEG
 * snapshot of the view as a Base64 string, or "" when the view is gone or has no size.
 */
class ViewSnapshotTask private constructor(
    private val kind: Int,
    private val target: Any,
) : Callable<Any> {

    constructor(callable: Callable<Any>) : this(0, callable)

    /**
     * Held weakly so a queued task does not keep the view hierarchy alive.
     */
    constructor(rootView: View) : this(1, WeakReference(rootView))

    override fun call(): Any? {
        return when (kind) {
            0 -> (target as Callable<*>).call()
            else -> {
                val rootView = (target as WeakReference<View>).get()
                if (rootView == null || rootView.width == 0 || rootView.height == 0) {
                    ""
                } else {
                    // RGB_565 takes 2 bytes per pixel and has no alpha. A 1080×1920 view needs
                    // about 4.1 MB before JPEG compression at quality 10.
                    val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    rootView.draw(canvas)
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                    Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                }
            }
        }
    }
}
