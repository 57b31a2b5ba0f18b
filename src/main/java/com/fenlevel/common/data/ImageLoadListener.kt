/*
 * Turns Coil image request events into PullListener calls, with kind choosing how a successful
 * load is handled. Coil calls onStart, then onSuccess or onError for each request. For kind 0,
 * onSuccess converts the result drawable to a bitmap before invoking the success callback; any
 * other kind invokes it directly. onError acts only when an error callback is set.
 */
package com.fenlevel.common.data

import androidx.core.graphics.drawable.toBitmap
import app.codec.PullListener
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Both callbacks may be null, so a listener built without them still handles every event without
 * throwing.
 */
class ImageLoadListener(
    private val errorCallback: PullListener?, errorTag: String?,
    private val successCallback: PullListener?, successTag: String?,
    private val kind: Int
) : ImageRequest.Listener {

    // The leading pull callback and its tag are not kept; kind defaults to 1.
    constructor(
        pullCallback: PullListener?, pullTag: String?,
        errorCallback: PullListener?, errorTag: String?,
        successCallback: PullListener?, successTag: String?
    ) : this(errorCallback, errorTag, successCallback, successTag, 1)

    override fun onStart(request: ImageRequest) {
        when (kind) {
            0 -> {
            }

            else -> {
            }
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        when (kind) {
            0 -> {
                // Because successCallback is a private val, this null check lets Kotlin smart-cast
                // it for the direct call below.
                if (successCallback != null) {
                    result.drawable.toBitmap()
                    successCallback.call()
                }
            }

            else -> {
                successCallback?.call()
            }
        }
    }

    override fun onError(request: ImageRequest, error: ErrorResult) {
        // The message is read but not passed on.
        if (errorCallback != null && error != null) {
            error.throwable.message
        }
    }

    private fun reset() {
    }

    private fun clearRequest() {
    }

    private fun release() {
    }
}
