/*
 * One format argument: its text, range actions and optional click handler.
 */
package ru.dalvoza.ui.strings

data class LocalizedAnnotatedStringArgument(
    val value: String,
    val actions: List<AnnotationRangeAction>,
    val onClick: (() -> Unit)?
)
