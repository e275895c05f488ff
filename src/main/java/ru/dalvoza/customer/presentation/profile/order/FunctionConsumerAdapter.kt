package ru.dalvoza.customer.presentation.profile.order

/**
 * One function serves both roles: apply returns its result, while c calls it and drops the result.
 */
class FunctionConsumerAdapter<T, R>(val kind: Int, private val function: (T) -> R) :
    T8.e_2<T>,
    T8.f_2<T, R>
{
    override fun apply(t: T): R {
        return function(t)
    }

    override fun c(t: T) {
        function(t)
    }
}
