/*
 * Adapts a (Boolean) -> Unit lambda to BooleanListener, with equality and hashing based on the
 * wrapped lambda, so two wrappers of the same lambda instance count as one observer.
 */
package ru.dalvoza.presentation.base

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Boolean) -> Unit) : BooleanListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // The other object must be both a listener and a function adapter; only then are the
        // delegates compared.
        if (other !is BooleanListener || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Boolean) {
        function.invoke(value)
    }
}
