/*
 * Adapts one lambda to both the RxJava Consumer and Function interfaces: accept runs it for its
 * effect and drops the result, apply returns it.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.presentation.choose.map.data.MapChoiceData

public class MapChoiceFunctionConsumer(public val mapper: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Function<Any?, Any?> {

    public override fun accept(value: Any?) {
        mapper.invoke(value)
    }

    public override fun apply(value: Any?): Any? {
        // A result that is not MapChoiceData throws ClassCastException, which Rx routes to
        // onError.
        return mapper.invoke(value) as MapChoiceData
    }
}
