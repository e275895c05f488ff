package ru.dalvoza.data.order

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.order.OrderData
import ru.dalvoza.domain.shop.ShopsDataSource

class PopulateListShopFromCache(
    private val dispatchers: SharedInstanceHolder,
    private val shopsDataSource: ShopsDataSource
) {
    /**
     * Looks up the shop only when the order has a shopId but no shop yet. Otherwise the same order
     * is returned unchanged.
     */
    operator fun invoke(owner: OrderData): Single<OrderData> {
        return rxSingle(CoroutineDefaults.dispatcher) {
            val shopId = owner.shopId
            if (owner.shop == null && shopId != null) {
                // A failed lookup leaves the order without a shop
                owner.withShop(
                    runCatching {
                        // Only the first value emitted by observeShop is used.
                        shopsDataSource
                            .observeShop(shopId)
                            .await()
                    }
                    .getOrNull()
                )
            } else {
                owner
            }
        }
    }
}
