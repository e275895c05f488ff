/*
 * Builds the validity text shown under a promo code: a status phrase chosen by the item's state,
 * followed by its start and end dates as rendered by formatDateRange with a lowercased first
 * letter.
 */
package ru.dalvoza.presentation.promotion.promocode

import android.content.Context
import localization.LocaleUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.R
import ru.dalvoza.domain.promotion.PromoCode
import viewmapping.PromoCodeItem

fun PromoCodeItem.getValidity(context: Context): String {
    // Day without zero padding followed by the full standalone month name.
    val dateFormatter = DateTimeFormatter.ofPattern("d LLLL")

    var statusString = context.getString(
        when (state) {
            PromoCode.State.ACTIVE -> R.string.promo_code_active_validity
            PromoCode.State.EXPIRED -> R.string.promo_code_expired_validity
            PromoCode.State.UPCOMING -> R.string.promo_code_upcoming_validity
        }
    )
    val dateRangeString = formatDateRange(
        context, dateFormatter, startDate, endDate, true
    )
    statusString += " $dateRangeString"

    return statusString
}

fun formatDateRange(
    context: Context,
    formatter: DateTimeFormatter,
    from: LocalDate?,
    to: LocalDate?,
    lowerCase: Boolean
): String {
    // Chooses one of four resources by which ends are known: both, only the start, only the end,
    // or neither, in which case no date is inserted.
    val dateRange: String = when {
        from != null && to != null -> {
            context.getString(
                R.string.actions_dialog_promo_date_range_format,
                formatter.format(from),
                formatter.format(to),
            )
        }
        from != null -> {
            context.getString(
                R.string.actions_dialog_promo_date_from_format,
                formatter.format(from),
            )
        }
        to != null -> {
            context.getString(
                R.string.actions_dialog_promo_date_to_format,
                formatter.format(to),
            )
        }
        else -> {
            context.getString(R.string.actions_dialog_promo_date)
        }
    }
    // Only the first character is lowercased, using the locale from LocaleUtils.currentLocale, so
    // the phrase reads mid-sentence after the status; an empty resource string is returned as is.
    return if (lowerCase && dateRange.isNotEmpty()) {
        dateRange[0].toString().lowercase(LocaleUtils.currentLocale(context)) + dateRange.substring(1)
    } else {
        dateRange
    }
}
