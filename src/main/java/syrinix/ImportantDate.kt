package syrinix

import org.threeten.bp.LocalDate

/**
 * A date the customer saved; [type] is null when the server sent none.
 */
data class ImportantDate(
    val id: String,
    val date: LocalDate,
    val name: String,
    val type: ImportantDateType?,
)
