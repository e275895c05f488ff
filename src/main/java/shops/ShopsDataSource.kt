/*
 * Contract for fetching shops as single-emission Rx sources, either a batch by id set or one by
 * id.
 */
package shops

import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.shop.Shop

interface ShopsDataSource {
    fun fetchShops(shopIds: Set<String>): SingleSubscribeOn<List<Shop>>
    fun fetchShop(shopId: String): SingleSubscribeOn<Shop>
}
