/*
 * Stand-in for a renamed (R8) internal of Lottie that the code calls under this name (no artifact
 * holds it; the served lottie 6.6.0 has only the public names): the composition factory, handed on
 * to the served LottieCompositionFactory: b() parses an asset at once, cached under a key when one
 * is given; a is the composition cache.
 */
package com.airbnb.lottie

import android.content.Context
import com.airbnb.lottie.model.LottieCompositionCache

object l_2 {
    @JvmField
    val a: LottieCompositionCache = LottieCompositionCache.getInstance()

    @JvmStatic
    fun b(context: Context, fileName: String, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromAssetSync(context, fileName, cacheKey)
}
