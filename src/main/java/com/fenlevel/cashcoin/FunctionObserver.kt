/*
 * Adapts a CashCoinCallback into a LiveData Observer by passing each change to the callback.
 */
package com.fenlevel.cashcoin

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: CashCoinCallback) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two observers are equal when they wrap equal callbacks, and hashCode follows the
        // callback to match. This lets a new wrapper of the same callback stand for an observer
        // already registered.
        return other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
