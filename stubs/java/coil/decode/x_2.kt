/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the decode
 * helpers: a() is the scale multiplier that fits a source size into a destination size, handed
 * on to the served DecodeUtils.
 */
package coil.decode

import coil.size.Scale

object x_2 {
    @JvmStatic
    fun a(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double =
        DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
}
