package ru.dalvoza.ui.strings

import androidx.compose.ui.text.SpanStyle

class LocalizedAnnotatedStringArgumentBuilder(val text: SpanStyle?) {
    val actions = mutableListOf<AnnotationRangeAction>()
    var onClick: (() -> Unit)? = null

    fun build(value: String): LocalizedAnnotatedStringArgument {
        return LocalizedAnnotatedStringArgument(
            value,
            sequence {
                // The collector for text, when present, always comes first, followed by the added
                // actions in insertion order.
                if (text != null) {
                    yield(
                        ArgumentCollector(this@LocalizedAnnotatedStringArgumentBuilder)
                    )
                }
                yieldAll(actions)
            }.toList(),
            onClick
        )
    }
}
