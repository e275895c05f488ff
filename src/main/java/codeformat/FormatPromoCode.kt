package codeformat

import java.util.Locale

/**
 * A promo code as typed, normalised the way codes are stored: whitespace dropped, letters upper
 * case.
 */
fun formatPromoCode(code: String): String =
    code.filterNot { it.isWhitespace() }.uppercase(Locale.ROOT)
