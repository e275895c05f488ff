/*
 * Lambda adapter shared by several Rx streams: as a Consumer it runs the lambda and drops the
 * result, as a Function it returns the result, cast according to kind.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.order.assist.ShortEmployee
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.domain.shop.Shop

// kind selects which of the wrapped functions this instance stands for
public class OrderSwitchFunctionConsumer(
    public val kind: Int,
    public val mapper: (Any?) -> Any?
) : io.reactivex.functions.Consumer<Any?>,
    io.reactivex.functions.Function<Any?, Any?> {

    public override fun accept(value: Any?) {
        mapper.invoke(value)
    }

    public override fun apply(value: Any?): Any? {
        // Kinds 2, 3, 4, 6 and 8 cast to Delivery, ShortEmployee, PromoCode, Shop and Boolean, so
        // a null or wrong-type result throws; every other kind, unknown ones included, passes the
        // result through unchanged.
        return when(kind) {
          0 -> mapper.invoke(value)
          1 -> mapper.invoke(value)
          2 -> mapper.invoke(value) as Delivery
          3 -> mapper.invoke(value) as ShortEmployee
          4 -> mapper.invoke(value) as PromoCode
          5 -> mapper.invoke(value)
          6 -> mapper.invoke(value) as Shop
          7 -> mapper.invoke(value)
          8 -> mapper.invoke(value) as Boolean
          9 -> mapper.invoke(value)
          10 -> mapper.invoke(value)
          11 -> mapper.invoke(value)
          else -> mapper.invoke(value)
        }
    }
}
