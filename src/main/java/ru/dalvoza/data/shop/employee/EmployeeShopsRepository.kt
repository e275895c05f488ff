/*
 * Fetches a single shop's details, or a list of shops by id, from the outlet API. Each call is
 * wrapped by network.prepareRequest, mapped from its response to Shop domain objects, and
 * subscribed on the I/O scheduler. The list path first builds a Page of mapped items with the
 * response count, then keeps only the items.
 */
package ru.dalvoza.data.shop.employee

import api.outlet.OutletApi
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.joinWithComma
import ru.dalvoza.data.shop.ShopDetailsMapper
import ru.dalvoza.data.shop.ShopItemMapper
import ru.dalvoza.domain.common.Page
import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.shop.Shop
import shops.ShopsDataSource

internal class EmployeeShopsRepository(
    private val network: Network,
    private val shopsApi: OutletApi,
    private val schedulers: RxSchedulers
) : ShopsDataSource {

    override fun fetchShop(shopId: String) =
        network.prepareRequest(shopsApi.getOutlet(shopId))
            .map { ShopDetailsMapper.map(it) }
            .subscribeOn(schedulers.ioScheduler()) as SingleSubscribeOn<Shop>

    /**
     * All ids go in one call as a single comma-joined argument, and the other two getOutlets
     * arguments are passed as null.
     */
    override fun fetchShops(shopIds: Set<String>) =
        network.prepareRequest(
            shopsApi.getOutlets(
                shopIds.joinWithComma(), null, null
            )
        )
            .map({ pagedDto -> Page(pagedDto.items.map { ShopItemMapper.map(it) }, pagedDto.count) })
            .map { it.items }
            .subscribeOn(schedulers.ioScheduler()) as SingleSubscribeOn<List<Shop>>
}
