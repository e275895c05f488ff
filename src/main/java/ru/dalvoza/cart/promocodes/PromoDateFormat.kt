/*
 * Formats a date as a two-digit day followed by the full month name, in the device's default
 * locale.
 */
package ru.dalvoza.cart.promocodes

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

internal fun LocalDate.formatDayMonth(): String {
	return try {
		val pattern = "dd MMMM"
		// The default locale sets the language of the month name. For example, the 5th of March
		// gives "05 March" in an English locale.
		val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
		format(formatter)
	} catch (e: DateTimeParseException) {
		""
	}
}
