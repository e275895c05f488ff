package ru.dalvoza.domain.product

/**
 * Price of a product (or one of its sizes) with the previous price, the percent off it, and an
 * optional second discount.
 */
class ProductPriceInfo(
    val price: Double,
    prevPrice: Double,
    val discountPercent: Int,
    val promoCode: ProductDiscount?,
) {
    val oldPrice: Double = prevPrice

    override fun equals(other: Any?) = other is ProductPriceInfo &&
            price.compareTo(other.price) == 0 &&
            oldPrice.compareTo(other.oldPrice) == 0 &&
            discountPercent == other.discountPercent &&
            promoCode == other.promoCode

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + oldPrice.hashCode()
        result = 31 * result + discountPercent
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "ProductPriceInfo(price=$price, oldPrice=$oldPrice, discountPercent=$discountPercent, promoCode=$promoCode)"
}
