package mapping

import ru.dalvoza.data.cart.PickupStock
import ru.dalvoza.data.cart.PickupStockMapper
import ru.dalvoza.domain.cart.ShopDeliveryInfo

object StockMapper {
    /**
     * Stock per shop id; a missing list gives an empty map.
     */
    fun toStocks(stocks: List<PickupStock>?): Map<String, ShopDeliveryInfo> =
        stocks.orEmpty().associate { it.shopId to PickupStockMapper.map(it) }
}
