package formatting

import format.digitsOnly

/**
 * Just the digits of a phone number, as the auth endpoints expect it.
 */
fun String.filterDigits(): String = digitsOnly()
