package ru.dalvoza.auth.presentation

/**
 * Why the entered phone number is not accepted; shown under the phone field.
 */
sealed interface PhoneNumberError {

    enum class PhoneNumberErrorKind : PhoneNumberError {
        INVALID,
    }
}
