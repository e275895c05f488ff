package ru.dalvoza.ui.strings

import androidx.compose.ui.text.AnnotatedString

/**
 * Marks up the range [start, end) of an argument inside the text being built.
 */
fun interface AnnotationRangeAction {
    operator fun invoke(builder: AnnotatedString.Builder, start: Int, end: Int)
}
