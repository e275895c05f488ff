/*
 * Formats money amounts through NumberFormatter and holds a month-year and a standalone-month date
 * formatter, both built for the device's default locale.
 */
package ru.dalvoza.presentation

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.presentation.base.BaseScannerView
import java.math.BigDecimal
import java.time.format.DateTimeFormatter
import java.util.Locale

class AmountFormatter(context: Context) : BaseScannerView(context) {
    val numberFormatter = NumberFormatter()
    val monthYearFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
    val monthFormatter = DateTimeFormatter.ofPattern("LLLL", Locale.getDefault())

    /**
     * The BigDecimal becomes a Double first, so digits beyond Double's precision are lost.
     */
    fun formatAmount(amount: BigDecimal): String = numberFormatter.formatAmount(amount.toDouble())
}
