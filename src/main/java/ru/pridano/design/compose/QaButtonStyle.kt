package ru.pridano.design.compose

/**
 * How [QaButton] is drawn: filled with the theme colour, outlined, or text only.
 */
enum class QaButtonStyle {
    COLORED,
    BORDERED,
    BORDERLESS,
}
