/*
 * Runs the listener registered under the tag of the first string annotation at a clicked offset;
 * untagged offsets do nothing.
 */
package ru.dalvoza.ui.strings

import androidx.compose.ui.text.AnnotatedString

class ClickableAnnotatedString(
    val annotatedString: AnnotatedString,
    val tagsToClickListeners: Map<String, () -> Unit>
) {
    fun onIndexClicked(index: Int) {
        val range = annotatedString.getStringAnnotations(index, index).firstOrNull()
        range?.tag
            ?.let(tagsToClickListeners::get)
            ?.invoke()
    }
}
