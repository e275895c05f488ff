package delivery

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The delivery date as the cards and the pickup point screen show it: day and month name.
 */
object DeliveryDateFormatter {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")

    fun format(date: LocalDateTime): String = formatter.format(date)
}
