package ru.dalvoza.ui.strings

import androidx.compose.ui.text.AnnotatedString

/**
 * Applies the argument builder's text style to the argument's range; an argument not found in
 * the text (start -1) gets no style.
 */
class ArgumentCollector(
    private val argumentBuilder: LocalizedAnnotatedStringArgumentBuilder
) : AnnotationRangeAction {
    override fun invoke(builder: AnnotatedString.Builder, start: Int, end: Int) {
        val style = argumentBuilder.text ?: return
        if (start < 0) return
        builder.addStyle(style, start, end)
    }
}
