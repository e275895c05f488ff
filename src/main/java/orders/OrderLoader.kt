/*
 * Declares two parallel ways to load by order id: suspend functions returning Result2 of
 * FullAddressInfo or of a list of AddressSuggestion, and fetch methods returning SingleSubscribeOn
 * of the same types.
 */
package orders

import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.order.AddressSuggestion
import ru.dalvoza.domain.order.FullAddressInfo

interface OrderLoader {
    suspend fun loadOrder(orderId: String): Result2<FullAddressInfo>
    suspend fun loadOrderItems(orderId: String): Result2<List<AddressSuggestion>>

    fun fetchOrder(orderId: String): SingleSubscribeOn<FullAddressInfo>
    fun fetchOrderDeliveries(orderId: String): SingleSubscribeOn<List<AddressSuggestion>>
}
