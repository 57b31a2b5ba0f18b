/*
 * Told whether a request of the network layer succeeded or failed, with the request.
 */
package com.tormelin.extend

interface RequestListener {
    fun onCallSuccess(request: Any?)

    fun onCallFailure(request: Any?)
}
