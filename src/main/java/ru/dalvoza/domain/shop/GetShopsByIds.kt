/*
 * Looks up shops by id by filtering the full shop list.
 */
package ru.dalvoza.domain.shop

import io.reactivex.Single

class GetShopsByIds(
    private val shopsDataSource: ShopsDataSource
) {


    operator fun invoke(ids: LinkedHashSet<String>) : Single<List<Shop>> {
        if (ids.isEmpty()) {
            return Single.just(listOf())
        }

        // The result follows the data source's order, not the set's, and ids with no matching shop
        // yield nothing.
        return shopsDataSource.getShops().map {shops -> shops.filter { ids.contains(it.id) } }
    }

}
