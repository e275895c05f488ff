package filtering

import ru.dalvoza.domain.shop.Shop

/**
 * Applies a shops filter by its id: a filter id names a shop service, and only the shops that
 * offer it pass.
 */
class ShopFilters {

    fun filter(filterId: String, shops: List<Shop>): List<Shop> =
        shops.filter { shop -> shop.services.orEmpty().contains(filterId) }
}
