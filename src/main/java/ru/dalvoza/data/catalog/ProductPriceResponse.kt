/*
 * Holds current and old prices as raw strings, without parsing them.
 */
package ru.dalvoza.data.catalog

import json.JsonField

class ProductPriceResponse {
    @JsonField("old_price")
    var oldPrice: String? = null
        private set

    @JsonField("price")
    var price: String? = null
        private set

    /**
     * Two instances are equal only when both price strings match, with null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductPriceResponse) return false
        if (price != other.price) return false
        if (oldPrice != other.oldPrice) return false
        return true
    }

    /**
     * Computes price hash times 31 plus oldPrice hash, counting null as 0. For example, both
     * prices null give 0.
     */
    override fun hashCode(): Int {
        var result = price?.hashCode() ?: 0
        result = result * 31 + (oldPrice?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints both prices, and a null price appears as "null".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ProductPriceResponse(price=")
        sb.append(price)
        sb.append(", oldPrice=")
        sb.append(oldPrice)
        sb.append(')')
        return sb.toString()
    }
}
