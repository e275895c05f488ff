package viewmapping

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Dates as the screens print them: day, month and year as "dd.MM.yyyy".
 */
object DateFormatting {

    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    fun formatDate(date: LocalDate): String = date.format(dateFormatter)
}
