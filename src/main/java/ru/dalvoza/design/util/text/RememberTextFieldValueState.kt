/*
 * Lets a text field keep cursor selection and IME composition while its text stays owned by the
 * caller as a plain String. Each composition copies the caller's text onto the remembered
 * TextFieldValue. The returned callback stores every edit from the field, but passes the text to
 * onValueChange only when the string itself changed.
 */
package ru.dalvoza.design.util.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun rememberTextFieldValueState(
    value: String,
    onValueChange: (String) -> Unit,
): TextFieldValueState {
    val textFieldValueState: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue(value)) }
    val newTextFieldValueState = textFieldValueState.value.copy(text = value)
    // This compares against the state as it stands when the effect runs after composition, so the
    // write happens only if selection or composition moved after the copy was taken.
    SideEffect {
        if (newTextFieldValueState.selection != textFieldValueState.value.selection ||
            newTextFieldValueState.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = newTextFieldValueState
        }
    }
    // Keyed on value, so this resets to the caller's latest text whenever that text changes.
    val lastTextValue: MutableState<String> = remember(value) { mutableStateOf(value) }
    // The callback is rebuilt whenever lastTextValue or onValueChange is replaced.
    val onValueChangeState: (TextFieldValue) -> Unit = remember(lastTextValue, onValueChange) {
        { newTextFieldValueState ->
            textFieldValueState.value = newTextFieldValueState

            // For example, with "ab" showing, a cursor move reports "ab" with a new selection, so
            // the state is updated but onValueChange is not called; typing "c" reports "abc" and
            // is forwarded.
            val stringChangedSinceLastInvocation = lastTextValue.value != newTextFieldValueState.annotatedString.text

            lastTextValue.value = newTextFieldValueState.annotatedString.text

            if (stringChangedSinceLastInvocation) {
                onValueChange(newTextFieldValueState.annotatedString.text)
            }
        }
    }
    return TextFieldValueState(value = newTextFieldValueState, onValueChange = onValueChangeState)
}
