/*
 * Bridges Coil request events to SuccessCallback hooks. onSuccess converts the result drawable to
 * a bitmap and then invokes the success callback, and onError reads the throwable's message only
 * when an error callback exists. Unlike ImageLoadListener, kind is read only in onStart.
 */
package com.fenlevel.common.data

import androidx.core.graphics.drawable.toBitmap
import app.codec.SuccessCallback
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class BitmapLoadListener(
    private val errorCallback: SuccessCallback?, errorTag: String?,
    private val successCallback: SuccessCallback?, successTag: String?,
    private val kind: Int
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        when (kind) {
            0 -> {
            }

            else -> {
            }
        }
    }
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        // The bitmap conversion and the call both depend on a non-null callback, whatever kind is.
        if (successCallback != null) {
            result.drawable.toBitmap()
            successCallback.call()
        }
    }
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The message is read but not passed on.
        if (errorCallback != null) {
            result.throwable.message
        }
    }
    private fun release() {
    }
    private fun clearRequest() {
    }
    private fun reset() {
    }
}
