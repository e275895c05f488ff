/*
 * Lazily built US-locale decimal formatters that group digits with a space; formatThousands uses
 * the second.
 */
package ru.dalvoza.core.extension

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

val priceFormatter = lazy {
    (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
        // These symbols come from the default locale rather than US before the separators are
        // replaced.
        val symbols = DecimalFormatSymbols.getInstance()
        symbols.groupingSeparator = ' '
        symbols.decimalSeparator = ','
        decimalFormatSymbols = symbols
    }
}

val thousandFormatter = lazy {
    (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
        // The getter returns a copy, so the changed symbols must be assigned back.
        val symbols = decimalFormatSymbols
        symbols.groupingSeparator = ' '
        decimalFormatSymbols = symbols
    }
}

/**
 * For example, 1234567.891 becomes "1 234 567.891".
 */
fun Number.formatThousands() = thousandFormatter.value.format(this)
