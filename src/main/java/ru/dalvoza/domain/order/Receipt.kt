package ru.dalvoza.domain.order

import org.threeten.bp.LocalDateTime
import ru.dalvoza.domain.shop.Shop

/**
 * A purchase made in a shop: the check, when and where it was made, the total and the items sold.
 * shop is filled in once the shop with shopId is known.
 */
data class Receipt(
    val id: String,
    val check: String,
    val date: LocalDateTime?,
    val totalPrice: Double,
    val shopId: String?,
    val invoice: String?,
    val items: List<Sale>,
    val shop: Shop? = null,
)
