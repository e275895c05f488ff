package ru.dalvoza.data.cart

class FunctionAdapter
/**
 * Wraps one function as both a consumer and a mapper. apply throws ClassCastException if the
 * result is not io.reactivex.SingleSource.
 */
constructor(val function: Function1<Any?, Any?>) : io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<*>>, io.reactivex.functions.Consumer<Any?> {
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }

    override fun apply(p0: Any?): io.reactivex.SingleSource<*> {
        return function.invoke(p0) as io.reactivex.SingleSource<*>
    }
}
