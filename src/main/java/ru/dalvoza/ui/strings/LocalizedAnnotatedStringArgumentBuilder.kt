/*
 * Collects the styles and one click listener for a single format argument. build then turns them
 * into an argument whose actions start with an ArgumentCollector when a base style was given. The
 * styles added through style follow in call order.
 */
package ru.dalvoza.ui.strings

import androidx.compose.ui.text.SpanStyle

class LocalizedAnnotatedStringArgumentBuilder(val text: SpanStyle?) {
    val spans = mutableListOf<AnnotationRangeAction>()
    var onClick: (() -> Unit)? = null

    /**
     * Adds [style] to the argument's range.
     */
    fun style(style: SpanStyle) {
        spans.add(StyleRangeSpan(style))
    }

    /**
     * Makes the argument clickable: a tap on its range calls [listener].
     */
    fun onClick(listener: () -> Unit) {
        // A second call replaces the earlier listener, so only the last one is kept.
        onClick = listener
    }

    fun build(value: String): LocalizedAnnotatedStringArgument {
        return LocalizedAnnotatedStringArgument(
            value,
            sequence {
                if (text != null) {
                    yield(
                        ArgumentCollector(this@LocalizedAnnotatedStringArgumentBuilder)
                    )
                }
                yieldAll(spans)
            }.toList(),
            onClick
        )
    }
}
