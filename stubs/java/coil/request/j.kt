/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the options
 * that a request is decoded with, as the served Options holds them.
 */
package coil.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import coil.size.Scale
import okhttp3.Headers

class j(
    @JvmField val context: Context, @JvmField val config: Bitmap.Config, @JvmField val colorSpace: ColorSpace?,
    @JvmField val size: coil.size.f, @JvmField val scale: Scale, @JvmField val allowInexactSize: Boolean,
    @JvmField val allowRgb565: Boolean, @JvmField val premultipliedAlpha: Boolean,
    @JvmField val diskCacheKey: String?, @JvmField val headers: Headers, @JvmField val tags: Tags,
    @JvmField val parameters: Parameters, @JvmField val memoryCachePolicy: CachePolicy,
    @JvmField val diskCachePolicy: CachePolicy, @JvmField val networkCachePolicy: CachePolicy,
)
