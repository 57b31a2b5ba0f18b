/*
 * Adapts a one-argument function into a LiveData Observer that passes each changed value to it,
 * comparing and hashing by that function.
 */
package com.fenlevel.video

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: Function1<Any?, Unit>):
    Observer<Any?>, FunctionAdapter {
    override fun equals(obj: Any?): Boolean {
        // Any other wrapper of the same function compares equal.
        return if (obj is Observer<*> && obj is FunctionAdapter) function == obj.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }
}
