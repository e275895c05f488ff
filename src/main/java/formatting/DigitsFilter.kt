package formatting

import format.normalizeText

/**
 * Cleans the optional text fields of an order before it is sent: surrounding blanks go, blank becomes null.
 */
object DigitsFilter {
    fun filter(value: String?): String? = normalizeText(value)
}
