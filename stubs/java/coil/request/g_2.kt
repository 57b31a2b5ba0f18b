/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): an image
 * request, handed on to the served ImageRequest: context (a), data (b), target (c), bitmap config
 * (e), transformations (g), headers (i), tags (j), hardware, RGB 565 and premultiplied flags (l,
 * m, n), memory, disk and network cache policies (o, p, q), scale (x), parameters (y, whose a are their values), the error
 * drawable (C) and the defaults (F: error k, fallback l). The resource ids B and D stay null:
 * the served request resolves them into C and F.
 */
package coil.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.content.Context
import coil.size.Scale
import coil.target.Target
import coil.transform.Transformation
import okhttp3.Headers

class g_2(@JvmField val request: ImageRequest) {
    val a: Context get() = request.context
    val b: Any get() = request.data
    val c: Target? get() = request.target
    val e: Bitmap.Config get() = request.bitmapConfig
    val g: List<Transformation> get() = request.transformations
    val i: Headers get() = request.headers
    val j: Tags get() = request.tags
    val l: Boolean get() = request.allowHardware
    val m: Boolean get() = request.allowRgb565
    val n: Boolean get() = request.premultipliedAlpha
    val o: CachePolicy get() = request.memoryCachePolicy
    val p: CachePolicy get() = request.diskCachePolicy
    val q: CachePolicy get() = request.networkCachePolicy
    val x: Scale get() = request.scale
    val y: Params get() = Params(request.parameters)
    val B: Int? get() = null
    val C: Drawable? get() = request.error
    val D: Int? get() = null
    val F: Defaults get() = Defaults(request.defaults.error, request.defaults.fallback)

    class Params(@JvmField val parameters: Parameters) {
        val a: Map<String, Any?> get() = parameters.values()
    }

    class Defaults(@JvmField val k: Drawable?, @JvmField val l: Drawable?)
}
