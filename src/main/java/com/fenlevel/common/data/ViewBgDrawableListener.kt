package com.fenlevel.common.data

import android.view.View
import app.codec.SuccessCallback
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Puts a loaded image behind [view] as its background (the default drawable stays on a failure),
 * then tells [listener].
 */
class ViewBgDrawableListener(
    private val view: View?,
    target: View?,
    private val listener: SuccessCallback?,
    url: String?
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        view?.background = result.drawable
        listener?.call()
    }
}
