/*
 * Builds a compact Compose search field with a search icon, a placeholder, and a trailing slot
 * that switches between a caller-supplied icon and a clear button. The String variant adapts its
 * text and callback to TextFieldValue form and delegates to qaSearchField, which wraps a
 * BasicTextField in an outlined Material 3 decoration. Colors come from searchFieldColors, which
 * reads the app's composition locals, and the same colors feed both the decoration and its
 * container. Edits only flow out through onValueChange, so the caller holds the text state, while
 * the keyboard's search key hands the current text to onSearchAction.
 */
package ru.dalvoza.design.search

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ru.dalvoza.design.util.text.rememberTextFieldValueState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Search field working on a plain [String] value.
 */
@Composable
fun searchFieldWithState(
    value: String,
    placeholderText: String,
    onValueChange: (String) -> Unit,
    onSearchAction: (String) -> Unit,
    modifier: Modifier = Modifier,
    trailingEmptyIcon: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The returned holder supplies both the TextFieldValue and the matching change callback passed
    // below, so callers working with plain strings never handle selection or composition data
    // themselves.
    val textFieldValueState = rememberTextFieldValueState(value, onValueChange)
    // The same interactionSource is forwarded so focus and press state seen by the caller is the
    // one that drives the border colors inside.
    qaSearchField(
        value = textFieldValueState.value,
        placeholderText = placeholderText,
        onValueChange = textFieldValueState.onValueChange,
        onSearchAction = onSearchAction,
        modifier = modifier,
        trailingEmptyIcon = trailingEmptyIcon,
        interactionSource = interactionSource,
    )
}

/**
 * Search field working on a [TextFieldValue]. Shows [trailingEmptyIcon] while the text is empty
 * and a clear button otherwise.
 */
@SuppressLint("NotConstructor")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun qaSearchField(
    value: TextFieldValue,
    placeholderText: String,
    onValueChange: (TextFieldValue) -> Unit,
    onSearchAction: (String) -> Unit,
    modifier: Modifier = Modifier,
    trailingEmptyIcon: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The fixed 40.dp height is chained after the caller's modifier; the single-line text plus its
    // 2.dp vertical padding and icons must fit inside it.
    val actualModifider = modifier
        .height(40.dp)

    // The lambda captures the value of this composition and is rebuilt on each recomposition, so a
    // search press reports the text currently shown.
    val keyboardActions = KeyboardActions(
        onSearch = {
            onSearchAction(value.text)
        }
    )
    // BasicTextField only edits text; every visual part comes from decorationBox. singleLine with
    // ImeAction.Search makes the keyboard show a search key instead of inserting line breaks.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = actualModifider,
        textStyle = localNewTypography.current.body2,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search,
        ),
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(localNewColors.current.colorA),
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                singleLine = true,
                enabled = true,
                visualTransformation = VisualTransformation.None,
                colors = searchFieldColors(),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp),
                interactionSource = interactionSource,
                placeholder = {
                    Text(
                        text = placeholderText,
                        style = localNewTypography.current.body2,
                        color = localNewColors.current.colorN,
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Outlined.Search,
                        contentDescription = null,
                    )
                },
                trailingIcon = {
                    AnimatedContent(
                        value.text.isEmpty(), label = "Trailing icon"
                    ) { isEmpty ->
                        if (isEmpty) {
                            // With empty text the optional icon is shown, or nothing when it is
                            // null. AnimatedContent is keyed on emptiness alone, so typing more
                            // characters does not replay the transition.
                            trailingEmptyIcon?.invoke()
                        } else {

                            // Clearing goes through onValueChange with an emptied copy rather than
                            // changing state here, so the field only empties once the caller
                            // applies the new value; onSearchAction is not called.
                            IconButton(
                                onClick = { onValueChange(value.copy(text = "")) },
                            ) {
                                // Unlike the decorative search icon, which has a null description,
                                // this button gets a description so accessibility services can
                                // announce it.
                                Icon(
                                    imageVector = Icons.Outlined.Clear,
                                    contentDescription = "Delete text",
                                )
                            }
                        }
                    }
                },
                container = @Composable {
                    // Draws the rounded outline behind the text using the same interaction source
                    // and colors as the decoration, so the border switches to the focused color
                    // while the field has focus.
                    OutlinedTextFieldDefaults.ContainerBox(
                        enabled = true,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = searchFieldColors(),
                        shape = RoundedCornerShape(12.dp),
                        focusedBorderThickness = 1.dp,
                    )
                },
            )
        }
    )
}

/**
 * Border colors come from the theme locals and every container color is transparent, so only the
 * outline is drawn. Because it reads composition locals, it can only be called during composition.
 */
@Composable
fun searchFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = localNewColors.current.colorF,
    unfocusedBorderColor = localNewColors.current.colorG,
    errorBorderColor = localNewColors.current.colorA,
    disabledBorderColor = localNewColors.current.colorJ,
    focusedContainerColor = Color.Transparent,
    unfocusedContainerColor = Color.Transparent,
    disabledContainerColor = Color.Transparent,
    errorContainerColor = Color.Transparent,
)
