/*
 * Serves shop data to the domain layer from two APIs: shopsApi supplies the shop list and details,
 * and shopsSearchApi supplies suggestions and place lookups. The full list is one lazily built
 * cached Single, shared by getShops, getNearbyShops and observeShop, and clear() expires it
 * through its flag policy. Detailed shops are cached per id in a concurrent map. observeShop
 * checks the list before falling back to that per-id request. Suspend methods run inside
 * safeApiCallWithDispatcher, which returns a Result2.
 */
package ru.dalvoza.data.shop

import geo.GeoPoint
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.core.rx.SingleCacheSuccess
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.domain.shop.ShopSearchResult
import ru.dalvoza.domain.shop.ShopSuggestion
import ru.dalvoza.domain.shop.ShopsDataSource

internal class ShopsRepository(
    private val dispatchers: SharedInstanceHolder,
    private val network: Network,
    private val shopsApi: ShopsApi,
    private val shopsSearchApi: ShopsSearchApi
) : ShopsDataSource {

    /**
     * Kept as a Lazy rather than a delegate so clear() can reach the same policy object that
     * allShops wraps.
     */
    private val shopsCacheStrategy = lazy {
        SingleCacheSuccess.FlagCachePolicy()
    }
    private val allShops by lazy {
        val request = shopsApi.getShops()
            .map { shops -> shops.map(ShopItemMapper::map) }
            .let(network::prepareRequest)
            .let { SingleCacheSuccess(it, shopsCacheStrategy.value) }
        return@lazy request
    }

    private val detailedShopsCache by lazy { ConcurrentHashMap<String, SingleCacheSuccess<Shop>>() }

    override suspend fun searchSuggestions(query: String): Result2<List<ShopSuggestion>> =
        safeApiCallWithDispatcher(dispatchers) {
            shopsSearchApi.getSuggestions(query).map { item ->
                val title = item.title.text
                val itemTypes = item.types
                // Order matters: an item typed as both mall and metro becomes MALL, and anything
                // without these types falls back to LOCATION.
                val suggestionType = when {
                    "mall" in itemTypes -> ShopSuggestion.SuggestionType.MALL
                    "malls" in itemTypes -> ShopSuggestion.SuggestionType.MALL
                    "metro" in itemTypes -> ShopSuggestion.SuggestionType.METRO
                    else -> ShopSuggestion.SuggestionType.LOCATION
                }

                return@map ShopSuggestion(
                    title,
                    item.address?.text,
                    suggestionType,
                    item.uri,
                )
            }
        }

    override suspend fun getShopDetails(shopId: String): Result2<Shop> = safeApiCallWithDispatcher(dispatchers) {
        return@safeApiCallWithDispatcher getShopById(shopId).await()
    }

    override suspend fun getNearbyShops(): Result2<List<Shop>> = safeApiCallWithDispatcher(dispatchers) {
        return@safeApiCallWithDispatcher allShops.await()
    }

    override fun clear() {
        // Only the list cache is expired here; per-id entries in detailedShopsCache stay.
        shopsCacheStrategy.value.expired.set(true)
    }

    override fun observeShop(shopId: String): SingleCreate<Shop> = rxSingle(dispatchers.default) {
        val shops = allShops.await()
        // A shop already present in the cached list is returned without a details request.
        return@rxSingle shops.firstOrNull { it.id == shopId } ?: getShopById(shopId).await()
    } as SingleCreate<Shop>

    override suspend fun findShop(query: String, uri: String): Result2<ShopSearchResult> = safeApiCallWithDispatcher(dispatchers) {
        val item = shopsSearchApi.getSuggestionFullInfo(query, uri).firstOrNull()
            ?: return@safeApiCallWithDispatcher throw IllegalArgumentException("getShopSuggestionFullInfo has empty response")

        val title = item.title
        val subtitle = item.address.details.name
        val location = item.point.coordinates
        // Unparsable tokens are dropped, which shifts the indexes, and missing values become 0.0
        // below.
        val coordinateValues = location
            ?.split(" ")
            ?.mapNotNull(String::toDoubleOrNull)
            ?: emptyList()
        // The order is swapped: "37.6 55.7" gives x = 55.7 and y = 37.6.
        val x = coordinateValues.getOrNull(1) ?: 0.0
        val y = coordinateValues.getOrNull(0) ?: 0.0
        return@safeApiCallWithDispatcher ShopSearchResult(title, subtitle, GeoPoint(x, y))
    }

    override fun getShopById(shopId: String): Single<Shop> {
        // Each id gets one cached Single that later calls reuse; under concurrent first calls the
        // builder may run twice, but only one value is kept.
        return detailedShopsCache.getOrPut(shopId) {
            return@getOrPut shopsApi.getShop(shopId)
                .let(network::prepareRequest)
                .map(ShopDetailsMapper::map)
                .let { SingleCacheSuccess(it, SingleCacheSuccess.TimeoutCachePolicy(TimeUnit.HOURS)) }
        }
    }

    override fun getShops(): Single<List<Shop>> = allShops
}
