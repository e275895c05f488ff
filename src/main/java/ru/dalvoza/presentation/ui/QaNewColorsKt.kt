/*
 * Supplies the default palette for the theme. A replaceable factory builds a QaNewColors from
 * fixed colour values with the dark flag off. A static composition local falls back to that
 * factory when nothing above it provides a palette.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The factory is a var so callers can replace the default palette. Each call builds a new instance
 * rather than sharing one.
 */
var qaDefaultNewColors: () -> QaNewColors = {
    QaNewColors(
        Color(0xFFFF4611),
        Color(0xFFEC3602),
        Color(0x0FFF4611),
        Color(0xFF0078D4),
        Color(0xFFF6F6F6),
        Color(0xFFFFFFFF),
        Color(0xFFF6F6F6),
        Color(0xFFD8D8D8),
        Color(0xFF222222),
        Color(0x99222222),
        Color(0xFFD9D9D9),
        Color(0x4D000000),
        Color(0xFF000000),
        Color(0xFF999999),
        Color(0xFFD6D6D6),
        Color(0xFFFFFFFF),
        Color(0xFFBDBDBD),
        Color(0xFF222222),
        Color(0xFF7A7A7A),
        Color(0xFFBDBDBD),
        Color(0xFFFFFFFF),
        Color(0xFFFF4611),
        Color(0xFF000000),
        Color(0xFFA9A9A9),
        Color(0xFFE5F1FF),
        Color(0xFF00B775),
        Color(0xFFCCF1E3),
        Color(0xFFF42D2D),
        Color(0xFFFFECEC),
        Color(0xFFF8C623),
        Color(0xFFFEF7DE),
        Color(0xFFEFEFEF),
        Color(0xFF00B775),
        Color(0xFFCCF1E3),
        Color(0xFFDB4437),
        Color(0xFFF8DAD7),
        Color(0xFFF8C623),
        Color(0xFFDB4437),
        Color(0xFF7B61FF),
        false
    )
}

/**
 * This is a static local, so a new provided value recomposes everything under the provider, not
 * just its readers.
 */
val LocalNewColors = staticCompositionLocalOf { qaDefaultNewColors() }

/**
 * The palette's composition local under the name Java-style callers reach it by.
 */
object QaNewColorsKt {
    val LocalQaNewColors get() = LocalNewColors
}
