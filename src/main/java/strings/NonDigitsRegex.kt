package strings

/**
 * Matches every character that is not a digit.
 */
val nonDigitsRegex = Regex("\\D")
