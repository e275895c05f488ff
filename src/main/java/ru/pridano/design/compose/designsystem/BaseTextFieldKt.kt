/*
 * Draws a single-line Material text field with a rounded animated border, clear and alert icons,
 * an optional label and an error line underneath, built in three layers. BaseTextFieldWithState
 * reads text from a TextInputState, writes accepted edits back through setText and passes a plain
 * String down. BaseTextField turns that String into a remembered TextFieldValue, so cursor
 * selection and IME composition survive while the caller owns the text, and it reports only real
 * text changes upward. BaseTextFieldWithLeadingIcon renders the field from a TextFieldValue,
 * tracks focus itself and picks colors from the error, focus and enabled flags.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography

/**
 * The caller owns the text, so it must feed each reported change back through value; the displayed
 * text is always value, and an edit the caller does not apply shows no text change.
 */
@Composable
fun BaseTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onDone: (() -> Unit)? = null,
    onClearTextClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Remembered without a key, so after the first composition the initial value is never used
    // again; this state only carries selection and composition across recompositions.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = value)) }
    // Text always comes from value while selection and composition come from the last edit, so an
    // external change of value keeps the current cursor state.
    val textFieldValue = textFieldValueState.copy(text = value)

    // Keeps selection and composition of the edited value while the text itself comes from the caller
    SideEffect {
        // Only selection and composition are compared; the text is left out because it is supplied
        // by value on every composition anyway.
        if (textFieldValue.selection != textFieldValueState.selection ||
            textFieldValue.composition != textFieldValueState.composition
        ) {
            textFieldValueState = textFieldValue
        }
    }

    // Keyed on value, so the baseline resets to the caller's text each time a new value arrives.
    var lastTextValue by remember(value) { mutableStateOf(value) }
    BaseTextFieldWithLeadingIcon(
        modifier = modifier,
        value = textFieldValue,
        onValueChange = { newTextFieldValueState ->
            textFieldValueState = newTextFieldValueState

            if (lastTextValue != newTextFieldValueState.text) {
                // Example: the caller holds "ab" and the user types "c", so "abc" differs from the
                // baseline and is recorded and reported once. Moving the cursor keeps the text
                // equal, so only local state changes and the caller is not called.
                lastTextValue = newTextFieldValueState.text
                onValueChange(newTextFieldValueState.text)
            }
        },
        label = label,
        placeholder = placeholder,
        enabled = enabled,
        errorText = errorText,
        visualTransformation = visualTransformation,
        onDone = onDone,
        onClearTextClick = onClearTextClick,
        onTextFieldClick = onClick
    )
}

/**
 * onDone is not passed, so pressing Done uses the default of hiding the keyboard and clearing
 * focus.
 */
@Composable
fun BaseTextFieldWithState(
    modifier: Modifier = Modifier,
    textFieldState: TextInputState,
    label: String? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int = 100,
    onClick: (() -> Unit)? = null
) {
    // With maxLength 100, a paste that would make 150 characters is dropped entirely, not cut to
    // 100, and the field keeps its old text because value still comes from the state.
    BaseTextField(
        modifier = modifier,
        value = textFieldState.text.value,
        onValueChange = {
            if (it.length <= maxLength)
                textFieldState.setText(it)
        },
        label = label,
        placeholder = placeholder,
        enabled = enabled,
        errorText = errorText,
        visualTransformation = visualTransformation,
        onClearTextClick = {
            textFieldState.setText("")
        },
        onClick = onClick
    )
}

/**
 * Unlike BaseTextField this takes a TextFieldValue, so the caller also owns selection and
 * composition and receives every change, including cursor moves.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BaseTextFieldWithLeadingIcon(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String? = null,
    placeholder: String? = null,
    enabled: Boolean = true,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: (@Composable () -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    onClearTextClick: (() -> Unit)? = null,
    onTextFieldClick: (() -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // Set only from onFocusChanged below; it drives the border color, background color and label
    // style.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // An empty error string counts as no error, matching the check before the error line is drawn.
    val isError = !errorText.isNullOrEmpty()

    // The order of branches sets priority: error over focus over disabled. A disabled field with
    // an error still gets colorAa.
    val strokeColor: Color by animateColorAsState(
        targetValue = when {
            isError -> LocalQaNewColors.current.colorAa
            isFocused -> LocalQaNewColors.current.colorJ
            !enabled -> LocalQaNewColors.current.colorI2
            else -> LocalQaNewColors.current.colorG
        },
        label = ""
    )
    // Error and idle share colorG, while focused and disabled share colorF.
    val backgroundColor: Color by animateColorAsState(
        targetValue = when {
            isError -> LocalQaNewColors.current.colorG
            isFocused -> LocalQaNewColors.current.colorF
            !enabled -> LocalQaNewColors.current.colorF
            else -> LocalQaNewColors.current.colorG
        },
        label = ""
    )
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Box {
            // This source is used only by clickable with a null indication, so a tap runs
            // onTextFieldClick without a ripple; the TextField gets its own, separate source.
            val interactionSource = remember { MutableInteractionSource() }
            TextField(
                value = value,
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = strokeColor,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .onFocusChanged {
                        // Runs on every focus change, including the clearFocus call made when Done
                        // is pressed.
                        isFocused = it.isFocused
                    }
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onTextFieldClick?.invoke()
                        }
                    ),
                readOnly = false,
                visualTransformation = visualTransformation,
                textStyle = LocalQaNewTypography.current.length,
                isError = isError,
                enabled = enabled,
                maxLines = 1,
                minLines = 1,
                singleLine = true,
                keyboardActions = KeyboardActions(
                    onDone = {
                        onDone?.invoke()
                            ?: run {
                                // The invoke result is Unit when onDone exists, so this branch
                                // runs only when onDone is null; clearing focus also sets
                                // isFocused back to false.
                                keyboardController?.hide()
                                focusManager.clearFocus()
                            }
                    }
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = keyboardType,
                    imeAction = ImeAction.Done
                ),
                interactionSource = remember { MutableInteractionSource() },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = backgroundColor,
                    cursorColor = LocalQaNewColors.current.colorA,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                ),
                placeholder = {
                    placeholder?.let {
                        // Drawn only when a placeholder string was given, in the same style as the
                        // input text.
                        Text(
                            text = placeholder,
                            color = LocalQaNewColors.current.colorHint,
                            style = LocalQaNewTypography.current.length
                        )
                    }
                },
                leadingIcon = leadingIcon,
                trailingIcon = if (value.text.isNotEmpty() && enabled || isError) {
                    {
                        // The trailing slot exists when the text is non-empty and the field is
                        // enabled, or when there is an error, since && binds tighter than ||.
                        Row {
                            // The clear button also needs a callback, so an enabled field holding
                            // "a" with no onClearTextClick and no error gets an empty Row.
                            if (value.text.isNotEmpty() && onClearTextClick != null && enabled)
                                IconButton(
                                    onClick = onClearTextClick,
                                    content = {
                                        BaseIcon(R.drawable.ic_clear, tint = LocalQaNewColors.current.colorA)
                                    }
                                )
                            if (isError)
                                // Shows the alert icon beside the clear button; its click does
                                // nothing.
                                IconButton(
                                    onClick = {},
                                    content = {
                                        BaseIcon(R.drawable.ic_alert, tint = LocalQaNewColors.current.colorAa)
                                    }
                                )
                        }
                    }
                } else null,
                onValueChange = onValueChange,
                label = if (label != null) {
                    {
                        // Animates between the error label color and the hint color when isError
                        // flips.
                        val labelColor: Color by animateColorAsState(
                            targetValue = if (isError) {
                                LocalQaNewColors.current.colorLabelError
                            } else {
                                LocalQaNewColors.current.colorHint
                            },
                            label = "label color"
                        )

                        Text(
                            text = label,
                            style = when {
                                // The label takes labelR when focused or when it holds text,
                                // otherwise the same style as the input text.
                                isFocused || value.text.isNotEmpty() -> LocalQaNewTypography.current.labelR
                                else -> LocalQaNewTypography.current.length
                            },
                            color = labelColor,
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }
                } else null
            )
        }
        // Shown below the field only for a non-empty string, so it appears exactly when isError is
        // true.
        errorText?.let { text ->
            if (text.isNotEmpty())
                Text(
                    text = text,
                    style = LocalQaNewTypography.current.labelR,
                    color = LocalQaNewColors.current.colorAa,
                    modifier = Modifier.padding(
                        start = 12.dp,
                        top = 4.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                )
        }
    }
}
