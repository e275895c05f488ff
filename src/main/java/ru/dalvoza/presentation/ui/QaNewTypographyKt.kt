package ru.dalvoza.presentation.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * This is the typography used where no QaTheme provides one.
 */
val LocalNewTypography = staticCompositionLocalOf { QaNewTypography() }

// Font family built from the app's font resources (raw resource ids)
val typography = FontFamily(
    Font(0x7F090004, FontWeight.Normal),
    Font(0x7F090002, FontWeight.SemiBold),
    Font(0x7F090002, FontWeight.Medium),
    Font(0x7F090000, FontWeight.Bold)
)

/**
 * An explicitly set font family is kept, and only a style without one gets the given family.
 */
fun TextStyle.withFontFamilyIfUnset(fontFamily: FontFamily): TextStyle {
    return if (this.fontFamily == null) {
        copy(
            fontFamily = fontFamily
        )
    } else {
        this
    }
}

// Sets the line height to the font size times [scale] when no line height is given
fun TextStyle.scaleFontSize(scale: Float): TextStyle {
    // For example, fontSize 16.sp with scale 1.25 gives lineHeight 20.sp. Font padding is turned
    // off only in this branch, so a style with its own line height keeps its platform style.
    return if (this.lineHeight == TextUnit.Unspecified) {
        this.copy(
            lineHeight = this.fontSize * scale,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    } else this
}
