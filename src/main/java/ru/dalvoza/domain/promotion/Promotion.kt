package ru.dalvoza.domain.promotion

import org.threeten.bp.LocalDate
import ru.dalvoza.domain.common.Image

/**
 * A shop promotion with its dates, terms and pictures. [link] is the page opened from the
 * promotion's details, blank when it has none.
 */
data class Promotion(
    val id: String,
    val activeSince: LocalDate?,
    val activeUntil: LocalDate?,
    val description: String,
    val terms: String,
    val images: List<Image>,
    val name: String,
    val type: Type?,
    val shopIds: List<String>,
    val hasPromoCodes: Boolean,
    val slug: String,
    val shareText: String,
    val label: String?,
    val promotionCode: PromotionCode?,
    val link: String = "",
) {
    enum class Type { PERCENT, AMOUNT, GIFT, UNDEFINED }
}
