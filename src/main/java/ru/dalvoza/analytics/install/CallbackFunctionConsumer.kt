package ru.dalvoza.analytics.install

// Wraps a callback as both a mapping and a consuming function.
class CallbackFunctionConsumer(
    val callback: (Any?) -> Any?
) : T8.f_2<Any, Any?>, T8.e_2<Any?> {

    /**
     * A non-null result that is not a P8.l_2 throws ClassCastException, while null is returned
     * unchanged.
     */
    override fun apply(p0: Any): Any? {
        return callback.invoke(p0) as P8.l_2<*>?
    }

    override fun c(p1: Any?) {
        callback.invoke(p1)
    }
}
