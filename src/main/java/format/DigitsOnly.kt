package format

/**
 * Just the digits, e.g. "+7 (900) 123-45-67" gives "79001234567".
 */
fun String.digitsOnly(): String = filter(Char::isDigit)
