package ru.dalvoza.analytics.install

// Wraps a callback as both a mapping and a consuming function.
class CallbackFunctionConsumer(
    val callback: (Any?) -> Any?
) : io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * A non-null result that is not a io.reactivex.MaybeSource throws ClassCastException, while null is returned
     * unchanged.
     */
    override fun apply(p0: Any): Any? {
        return callback.invoke(p0) as io.reactivex.MaybeSource<*>?
    }

    override fun accept(p1: Any?) {
        callback.invoke(p1)
    }
}
