package syrinix

import org.threeten.bp.LocalDate

/**
 * A new important date before it is saved.
 */
data class ImportantDateDraft(
    val date: LocalDate,
    val dateTypeId: String,
    val name: String,
)
