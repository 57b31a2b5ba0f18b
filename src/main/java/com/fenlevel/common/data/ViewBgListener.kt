package com.fenlevel.common.data

import android.view.View
import app.codec.SuccessCallback
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Puts a loaded image ([url]) behind [view] as its background, then tells [listener].
 */
class ViewBgListener(private val url: String?, private val view: View?, private val listener: SuccessCallback?) :
    ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        view?.background = result.drawable
        listener?.call()
    }
}
