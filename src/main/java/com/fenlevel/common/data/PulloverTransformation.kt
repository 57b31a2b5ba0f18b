package com.fenlevel.common.data

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * The transformation of a drawable pulled for its bitmap (CoilDrawablePullover.pullDrawable): it
 * leaves the pixels as they are; a request with a transformation decodes to a software bitmap, so
 * the listener gets one that it can read and draw its effects on.
 */
class PulloverTransformation : Transformation {
    override val cacheKey: String = "PulloverTransformation"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = input
}
