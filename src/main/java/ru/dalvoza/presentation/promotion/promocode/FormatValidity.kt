package ru.dalvoza.presentation.promotion.promocode

import android.content.Context
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.R
import ru.dalvoza.domain.promotion.PromoCode as DomainPromoCode
import viewmapping.PromoCode

/**
 * The validity line of a promo code: its status text, one space, then the date range with its
 * first letter lowercased, as in PromoCodeItem.getValidity.
 */
fun PromoCode.formatValidity(context: Context): String {
    val status = context.getString(
        when (state) {
            DomainPromoCode.State.ACTIVE -> R.string.promo_code_active_validity
            DomainPromoCode.State.EXPIRED -> R.string.promo_code_expired_validity
            DomainPromoCode.State.UPCOMING -> R.string.promo_code_upcoming_validity
        }
    )
    val range = formatDateRange(context, DateTimeFormatter.ofPattern("d LLLL"), startDate, endDate, true)
    return "$status $range"
}
