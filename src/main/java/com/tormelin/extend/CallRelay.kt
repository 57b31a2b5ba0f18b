/*
 * Relays added and removed calls straight to owner.callList as add and remove. The branches for
 * kind 0, 1 and all other values are identical, so the value of kind does not change what happens.
 */
package com.tormelin.extend

import app.net.result.CallWrapperBase
import app.net.result.CallHandler

class CallRelay(val owner: RequestBuilder, val kind: Int) : CallHandler {
    override fun onCallAdded(call: CallWrapperBase) {
        when (kind) {
            0 -> {
                owner.callList.add(call)
            }

            1 -> {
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

            else -> owner.callList.remove(call)
        }
    }
}
