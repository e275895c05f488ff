package ru.dalvoza.domain.product

/**
 * A second discount on a price: either the online price with its percent off, or an applied promo
 * code's name with its id.
 */
class ProductDiscount private constructor(
    val price: Double?,
    val percent: Int?,
    val promoCodeName: String?,
    val promoCodeId: Int?,
) {
    constructor(price: Double, percent: Int) : this(price, percent, null, null)

    constructor(promoCodeName: String, promoCodeId: Int) : this(null, null, promoCodeName, promoCodeId)

    override fun equals(other: Any?) = other is ProductDiscount &&
            price == other.price && percent == other.percent &&
            promoCodeName == other.promoCodeName && promoCodeId == other.promoCodeId

    override fun hashCode(): Int {
        var result = price?.hashCode() ?: 0
        result = 31 * result + (percent ?: 0)
        result = 31 * result + (promoCodeName?.hashCode() ?: 0)
        result = 31 * result + (promoCodeId ?: 0)
        return result
    }

    override fun toString() =
        "ProductDiscount(price=$price, percent=$percent, promoCodeName=$promoCodeName, promoCodeId=$promoCodeId)"
}
