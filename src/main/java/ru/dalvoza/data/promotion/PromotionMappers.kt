/*
 * Converts a network PromotionDto into the domain Promotion, parsing dates and the type text and
 * giving absent lists, strings and flags empty or false defaults.
 */
package ru.dalvoza.data.promotion

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.data.common.ImageMapper
import ru.dalvoza.domain.promotion.Promotion

fun PromotionDto.toPromotion(): Promotion {
    // Dates must be in yyyy-MM-dd form, or LocalDate.parse throws and the whole mapping fails; a
    // null date stays null.
    return Promotion(
        id = id,
        activeSince = activeSince?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) },
        activeUntil = activeUntil?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) },
        description = description,
        terms = terms ?: "",
        images = images?.map(ImageMapper::toImage) ?: emptyList(),
        name = name,
        type = type?.let {
            // Matching ignores case, so "gift" gives GIFT, any other non-null text such as "bonus"
            // gives UNDEFINED, and a null type stays null.
            when {
                "PERCENT".equals(it, true) -> Promotion.Type.PERCENT
                "AMOUNT".equals(it, true) -> Promotion.Type.AMOUNT
                "GIFT".equals(it, true) -> Promotion.Type.GIFT
                else -> Promotion.Type.UNDEFINED
            }
        },
        shopIds = shopIds ?: emptyList(),
        hasPromoCodes = hasPromoCodes ?: false,
        slug = slug ?: "",
        shareText = shareText.orEmpty(),
        label = label,
        promotionCode = promotionCode?.let(PromotionCodeMapper::toPromotionCode)
    )
}
