package ru.dalvoza.ui.strings

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/**
 * Applies [style] to an argument's range; an argument not found in the text (start -1) gets none.
 */
class StyleRangeSpan(private val style: SpanStyle) : AnnotationRangeAction {
    override fun invoke(builder: AnnotatedString.Builder, start: Int, end: Int) {
        if (start < 0) return
        builder.addStyle(style, start, end)
    }
}
