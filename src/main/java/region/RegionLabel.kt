package region

/**
 * The flag of a two-letter region code ("RU" gives 🇷🇺): each letter becomes its regional indicator
 * symbol. A code that is not two Latin letters is returned as it is.
 */
fun regionLabel(regionCode: String): String {
    val code = regionCode.uppercase()
    if (code.length != 2 || code.any { it !in 'A'..'Z' }) return regionCode
    return code.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}
