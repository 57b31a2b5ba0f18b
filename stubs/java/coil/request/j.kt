/*
 * Stand-in for a renamed (R8) internal of coil that the code calls under this name (no artifact holds
 * it; the served coil 2.7.0 has only the public names): the options that a request is decoded with,
 * in the order of the served Options: context (a), bitmap config (b), colour space (c), size (d),
 * scale (e), whether an inexact size (f) and RGB 565 (g) are allowed, premultiplied alpha (h), the
 * disk cache key (i), headers (j), tags (k), parameters (l) and the memory, disk and network cache
 * policies (m, n, o).
 */
package coil.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import coil.size.Scale
import okhttp3.Headers

class j(
    @JvmField val a: Context, @JvmField val b: Bitmap.Config, @JvmField val c: ColorSpace?,
    @JvmField val d: coil.size.f, @JvmField val e: Scale, @JvmField val f: Boolean, @JvmField val g: Boolean,
    @JvmField val h: Boolean, @JvmField val i: String?, @JvmField val j: Headers, @JvmField val k: Tags,
    @JvmField val l: g_2.Params, @JvmField val m: CachePolicy, @JvmField val n: CachePolicy,
    @JvmField val o: CachePolicy,
)
