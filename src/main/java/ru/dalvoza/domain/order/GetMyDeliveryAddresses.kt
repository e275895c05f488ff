/*
 * Collects delivery addresses from the first page of DELIVERY orders only. Orders without an
 * address are dropped, duplicates are kept, and later pages are never read.
 */
package ru.dalvoza.domain.order

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import usecase.SingleUseCase

class GetMyDeliveryAddresses(private val getMyOrders: GetOrdersByDeliveryType) :
    SingleUseCase<Empty, List<UserAddress>>() {

    override fun execute(params: Empty): Single<List<UserAddress>> =
        GetOrdersByDeliveryType.Params(
            page = 1,
            deliveryType = OrderDeliveryType.DELIVERY
        )
            .let(getMyOrders::execute)
            .map { page -> page.items.mapNotNull { it.deliveryAddress } }
}
