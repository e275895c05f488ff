/*
 * Adapts a Kotlin one-argument function to an RxJava Function that produces an Order.
 */
package ru.dalvoza.customer.presentation.profile.order.details;

import ru.dalvoza.domain.order.Order;

public final class OrderResultMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 mapper;

    public OrderResultMapper(final kotlin.jvm.functions.Function1 mapper) {
        this.mapper = mapper;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(final Object value) {
        // A non-null result of any other type throws ClassCastException inside the stream, while a
        // null result passes the cast.
        return (Order) android.support.v4.media.session.a_2.b(mapper, "$tmp0", value, "p0", value);
    }
}
