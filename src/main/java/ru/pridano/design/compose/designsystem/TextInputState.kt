/*
 * Holds observable input text with a change callback; setText writes the state first and then
 * passes the same string to the callback.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

public class TextInputState(initialText: String, onValueChange: (String) -> Unit) {
    public val onValueChange: (String) -> Unit = onValueChange

    /**
     * With structural equality, assigning an equal string does not invalidate readers, yet setText
     * still calls onValueChange in that case.
     */
    public val text: MutableState<String> = mutableStateOf(initialText, structuralEqualityPolicy())

    public fun setText(newText: String) {
        text.value = newText
        onValueChange.invoke(newText)
    }
}
