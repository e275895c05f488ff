package format

/**
 * The text without surrounding blanks; null when nothing is left.
 */
fun normalizeText(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }
