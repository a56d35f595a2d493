/*
 * Wraps a one-argument function as a LiveData Observer whose identity follows the wrapped
 * function.
 */
package com.jalretra.radiokorea.ui.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<*, *>,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Two adapters wrapping the same function compare equal, so a fresh wrapper can match an
     * earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, Unit>).invoke(value)
    }
}
