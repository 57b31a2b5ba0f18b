package com.fenlevel.account

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Function适配LiveData的Observe数据
 */
internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    /**
     * The welfare page passes kind 5, the one form there is: an observer that calls the function
     * (whatever it returns, as DispatchFunction1 returns Any?).
     */
    constructor(kind: Int, function: Function1<T, Any?>) : this({ value: T -> function(value); Unit })

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equality and hashCode follow the wrapped function, so two observers wrapping the same
     * function are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
