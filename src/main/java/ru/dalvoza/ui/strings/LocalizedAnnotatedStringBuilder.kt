package ru.dalvoza.ui.strings

import android.content.res.Resources
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class LocalizedAnnotatedStringBuilder(val stringResId: Int) {
    val arguments = mutableListOf<LocalizedAnnotatedStringArgument>()
    val styleSpans = ArrayDeque<SpanStyle>()

    /**
     * Adds [value] as the next format argument; it gets the style on top of [styleSpans], if any,
     * and what [block] sets. Inline, so the block may read composition locals.
     */
    inline fun argument(
        value: String,
        block: LocalizedAnnotatedStringArgumentBuilder.() -> Unit = {},
    ) {
        arguments.add(LocalizedAnnotatedStringArgumentBuilder(styleSpans.lastOrNull()).apply(block).build(value))
    }

    fun build(
        resources: Resources
    ): ClickableAnnotatedString {
        val clickListeners = mutableMapOf<String, () -> Unit>()
        val formatted = AnnotatedString.Builder()
        // Values are format arguments in list order, and each should appear in the resolved text
        // in that same order.
        val values = arguments.map(LocalizedAnnotatedStringArgument::value)
        val resolvedText = resources.getString(stringResId, *values.toTypedArray())
        var lastEnd = 0
        var clickId = 0
        formatted.append(resolvedText)
        arguments.forEach { arg ->
            val start= resolvedText.indexOf(arg.value, lastEnd)
            val end = start + arg.value.length
            if (start == -1) return@forEach
            lastEnd = end
            arg.actions.forEach { action ->
                action.invoke(formatted, start, end)
            }
            // Clickable arguments are tagged with the key of their listener
            arg.onClick?.let { callback ->
                clickListeners[clickId.toString()] = callback
                formatted.addStringAnnotation(
                    tag = clickId.toString(),
                    annotation = "",
                    start,
                    end
                )
                // Ids count only clickable arguments: with the second and third of three
                // clickable, the tags are "0" and "1".
                clickId++
            }
        }
        return ClickableAnnotatedString(formatted.toAnnotatedString(), clickListeners)
    }
}
