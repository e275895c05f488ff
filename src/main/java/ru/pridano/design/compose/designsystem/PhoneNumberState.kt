package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import ru.dalvoza.design.compose.text.PhoneNumberTransformation
import ru.dalvoza.domain.auth.PhoneNumber

/**
 * Phone number state, which contains whole necessary data.
 */
public class PhoneNumberState(
    public val phoneNumber: PhoneNumber,
    public val textFieldValue: State<TextFieldValue>,
    public val phoneNumberTransformation: PhoneNumberTransformation,
    public val onTextFieldValueChange: (value: TextFieldValue) -> Unit
)
