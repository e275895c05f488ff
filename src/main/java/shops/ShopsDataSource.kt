package shops

import io.reactivex.internal.operators.single.SingleSubscribeOn

interface ShopsDataSource {
    /**
     * Ids arrive as a Set, so each shop id is requested once.
     */
    fun fetchShops(shopIds: Set<String>): SingleSubscribeOn<List<Shop>>
    fun fetchShop(shopId: String): SingleSubscribeOn<Shop>
}
