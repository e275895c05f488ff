package ru.dalvoza.data.cart

class FunctionAdapter
/**
 * Wraps one function as both a consumer and a mapper. apply throws ClassCastException if the
 * result is not P8.w_2.
 */
constructor(val function: Function1<Any?, Any?>) : T8.f_2<Any?>, T8.e_2<Any?, P8.w_2<*>> {
    override fun c(p0: Any?) {
        function.invoke(p0)
    }

    override fun apply(p0: Any?): P8.w_2<*> {
        return function.invoke(p0) as P8.w_2<*>
    }
}
