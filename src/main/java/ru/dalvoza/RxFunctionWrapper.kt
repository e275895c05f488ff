package ru.dalvoza

internal class RxFunctionWrapper(
    // Variant index; every variant calls [function] the same way.
    private val kind: Int,
    private val function: (Any?) -> Any?,
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any?> {

    /**
     * Both interfaces forward to function, whatever the kind.
     */
    override fun apply(value: Any): Any? {
        return function.invoke(value)
    }

    /**
     * The function's result is discarded here.
     */
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
