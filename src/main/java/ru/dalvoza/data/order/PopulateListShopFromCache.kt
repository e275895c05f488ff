/*
 * Fills in the shop of an order-like object or a receipt by looking it up by shop id, returning a
 * Single. Both public invoke overloads funnel into populate, each supplying its own way to attach
 * the shop. populate passes the owner through unchanged when a shop is already set or no id
 * exists, and otherwise awaits observeShop on CoroutineDefaults.dispatcher.
 */
package ru.dalvoza.data.order

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.order.OrderData
import ru.dalvoza.domain.order.Receipt
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopsDataSource

class PopulateListShopFromCache(
    private val dispatchers: SharedInstanceHolder,
    private val shopsDataSource: ShopsDataSource
) {
    /**
     * The cast assumes withShop returns the same concrete type as owner; erasure means it is not
     * checked here.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : OrderData> invoke(owner: T): Single<T> =
        populate(owner, owner.shopId, owner.shop) { shop -> owner.withShop(shop) as T }

    /**
     * The same for a sale receipt, which is known by its shop id too.
     */
    operator fun invoke(receipt: Receipt): Single<Receipt> =
        populate(receipt, receipt.shopId, receipt.shop) { shop -> receipt.copy(shop = shop) }

    private fun <T : Any> populate(owner: T, shopId: String?, shop: Shop?, withShop: (Shop?) -> T): Single<T> {
        // rxSingle runs this block anew on each subscription, so every subscriber triggers its own
        // lookup.
        return rxSingle(CoroutineDefaults.dispatcher) {
            if (shop == null && shopId != null) {
                // A failed lookup leaves the order without a shop
                withShop(
                    runCatching {
                        shopsDataSource
                            .observeShop(shopId)
                            .await()
                    }
                    .getOrNull()
                )
            } else {
                // A shop already set, or a null shopId, returns the very same instance without a
                // lookup.
                owner
            }
        }
    }
}
