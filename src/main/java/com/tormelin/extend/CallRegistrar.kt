/*
 * Keeps owner.callList in step with the calls reported to this handler, adding each one in
 * onCallAdded and removing it in onCallRemoved. kind selects among branches for 0, 1, 2 and every
 * other value, but all four perform the same list operation.
 */
package com.tormelin.extend

import app.net.result.CallWrapperBase
import app.net.result.CallHandler

class CallRegistrar(val owner: RequestBuilder, val kind: Int) : CallHandler {
    override fun onCallAdded(call: CallWrapperBase) {
        when (kind) {
            0 -> {
                owner.callList.add(call)
            }

            1 -> {
                owner.callList.add(call)
            }

            2 -> {
                owner.callList.add(call)
            }

            else -> owner.callList.add(call)
        }
    }

    override fun onCallRemoved(call: CallWrapperBase) {
        when (kind) {
            0 -> {
                owner.callList.remove(call)
            }

            1 -> {
                owner.callList.remove(call)
            }

            2 -> {
                owner.callList.remove(call)
            }

            else -> owner.callList.remove(call)
        }
    }
}
