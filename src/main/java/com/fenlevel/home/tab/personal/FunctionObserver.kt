/*
 * Wraps a Kotlin lambda as a LiveData Observer. equals and hashCode delegate to the wrapped
 * function, so two wrappers around the same lambda compare equal wherever observers are matched by
 * equality.
 */
package com.fenlevel.home.tab.personal

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
