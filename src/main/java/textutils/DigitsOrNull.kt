package textutils

/**
 * The digits of this text in order, or null when it has none.
 */
fun String.digitsOrNull(): String? = filter(Char::isDigit).ifEmpty { null }
