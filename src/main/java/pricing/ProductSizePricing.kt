package pricing

import kotlin.math.roundToInt
import ru.dalvoza.domain.catalog.ProductSize
import ru.dalvoza.domain.product.ProductDiscount
import ru.dalvoza.domain.product.ProductPriceInfo

/**
 * Price info of one size, or null when there is no size or it has no price of its own. A size's
 * third to fifth values are its price, old price and online price (see ProductMapper); the
 * percents are worked out as in Product.toPriceInfo.
 */
fun ProductSize?.toProductPriceInfo(): ProductPriceInfo? {
    val price = this?.chestSize ?: return null
    val oldPrice = waistSize ?: 0.0
    val onlinePrice = hipSize ?: 0.0

    val discount = if (oldPrice > price) {
        100 - (price / (oldPrice / 100)).roundToInt()
    } else 0

    val onlineDiscount = if (price > onlinePrice && onlinePrice > 0) {
        100 - (onlinePrice / (price / 100)).roundToInt()
    } else 0

    return ProductPriceInfo(
        price,
        oldPrice,
        discount,
        ProductDiscount(onlinePrice, onlineDiscount).takeIf { onlinePrice > 0 },
    )
}
