/*
 * Builds a phone number input with two parts: a clickable region chip showing the region label and
 * dial code, and a text field whose visible formatting comes from a visual transformation.
 * rememberPhoneTextFieldState creates a PhoneNumberState holding three things: a mutable
 * TextFieldValue, a transformation for the region, and a change handler. PhoneTextField reads that
 * value, drops edits longer than validLength, and passes the rest to the handler. The handler
 * strips characters that are not dialable, moves the cursor to the end, writes the text back, and
 * reports a new PhoneNumber to the caller. The text holder is keyed on the initial PhoneNumber, so
 * passing a different one resets the field.
 */
package ru.pridano.design.compose.designsystem

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import region.regionLabel
import ru.dalvoza.design.compose.text.PhoneNumberTransformation
import ru.dalvoza.domain.auth.PhoneNumber
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography

@Composable
public fun PhoneTextField(
    state: PhoneNumberState,
    onSelectRegion: () -> Unit,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null,
    enabled: Boolean = true,
    errorText: String? = null,
) {
    // Reading value here makes this composable recompose whenever the handler writes new text into
    // the state.
    val text = state.textFieldValue.value
    BaseTextFieldWithLeadingIcon(
        modifier = modifier,
        value = text,
        onValueChange = remember(state) {
            { enteredPhoneNumber: TextFieldValue ->
                if (enteredPhoneNumber.annotatedString.text.length <= state.phoneNumber.validLength) {
                    // Length is measured before non-dialable characters are removed, so separators
                    // count. With validLength 10, pasting "999 123-45-67" (13 characters) is
                    // dropped whole and the field keeps its old text.
                    state.onTextFieldValueChange(enteredPhoneNumber)
                }
            }
        },
        placeholder = state.phoneNumber.placeholder,
        enabled = enabled,
        errorText = errorText,
        visualTransformation = state.phoneNumberTransformation,
        // Region selector: region label and dial code
        leadingIcon = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .background(
                        LocalQaNewColors.current.labelBackground,
                        RoundedCornerShape(8.dp),
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onSelectRegion)
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The label is looked up from the region code alone, so it follows whichever
                // PhoneNumber the state was built from.
                Text(
                    text = regionLabel(state.phoneNumber.regionCode),
                    color = LocalQaNewColors.current.textPrimary,
                    style = LocalQaNewTypography.current.label,
                )
                // The dial code is prefixed with a plus, so dial code 7 displays as "+7".
                Text(
                    text = "+${state.phoneNumber.dialCode}",
                    color = LocalQaNewColors.current.textPrimary,
                    style = LocalQaNewTypography.current.label,
                )
            }
        },
        onDone = onDone,
        keyboardType = KeyboardType.Phone,
    )
}

@Composable
public fun rememberPhoneTextFieldState(
    initialPhoneNumber: PhoneNumber,
    onValueChange: (PhoneNumber) -> Unit,
): PhoneNumberState {
    // Initialize TextFieldValue with the initial text and cursor at the end
    val textFieldValue = remember(initialPhoneNumber) {
        // The selection is collapsed after the last character, so for "9991234567" the cursor
        // starts at offset 10.
        mutableStateOf(
            TextFieldValue(
                text = initialPhoneNumber.value,
                selection = TextRange(initialPhoneNumber.value.length),
            ),
        )
    }
    
    // Create transformation based on the initial phone number's region code
    val transformation = remember(initialPhoneNumber.regionCode) {
        // Keyed only on the region code, so the transformation is rebuilt when the region changes,
        // not when other fields of the number change.
        PhoneNumberTransformation(initialPhoneNumber.regionCode)
    }
    
    // The text holder outlives this call while initialPhoneNumber stays equal, so a new
    // onValueChange instance builds a new state object but keeps the typed text.
    return remember(initialPhoneNumber, textFieldValue, onValueChange) {
        // The handler repeats the length check, then keeps only characters that
        // PhoneNumberUtils.isReallyDialable accepts: digits, '*', '#' and '+'. For example, "999
        // 12-3" becomes "999123".
        PhoneNumberState(
            textFieldValue = textFieldValue,
            onTextFieldValueChange = { newTextFieldValue ->
                // Validate length
                if (newTextFieldValue.annotatedString.text.length <= initialPhoneNumber.validLength) {
                    // Get the raw input text
                    val rawText = newTextFieldValue.annotatedString.text
                    
                    // Filter out formatting characters for the actual phone number value
                    // Keep only dialable characters
                    val cleanedText = rawText.filter { char ->
                        PhoneNumberUtils.isReallyDialable(char)
                    }
                    
                    // Update the text field value with the cleaned text
                    // and move cursor to the end
                    val cleanedTextLength = cleanedText.length
                    // The cursor is forced to the end of the cleaned text, so an edit in the
                    // middle of the number jumps the cursor to the end. The reported PhoneNumber
                    // copies every field except value from the initial number.
                    textFieldValue.value = textFieldValue.value.copy(
                        text = cleanedText,
                        selection = TextRange(cleanedTextLength, cleanedTextLength),
                    )
                    
                    // Notify about the change with the cleaned text (without formatting)
                    onValueChange(
                        PhoneNumber(
                            value = cleanedText,
                            dialCode = initialPhoneNumber.dialCode,
                            regionCode = initialPhoneNumber.regionCode,
                            placeholder = initialPhoneNumber.placeholder,
                            validLength = initialPhoneNumber.validLength,
                        ),
                    )
                }
            },
            phoneNumberTransformation = transformation,
            phoneNumber = initialPhoneNumber,
        )
    }
}
