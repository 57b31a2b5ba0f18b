/*
 * Decodes a Bitmap under caller-given BitmapFactory options, from a whole byte array in mode 0 or
 * from a file path in any other mode.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.util3.AppHelper
import java.io.Serializable

class BitmapDecoder(val mode: Int) : AppHelper() {
    companion object {
        @JvmField
        val byteDecoder = BitmapDecoder(0)

        @JvmField
        val fileDecoder = BitmapDecoder(1)
    }

    override fun decodeBitmapWithOptions(data: Serializable, options: BitmapFactory.Options): Bitmap? = when (mode) {
        // The data must match the mode, or the cast throws.
        0 -> BitmapFactory.decodeByteArray((data as ByteArray), 0, data.size, options)
        else -> BitmapFactory.decodeFile((data as String), options)
    }
}
