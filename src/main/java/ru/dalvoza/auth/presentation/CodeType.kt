package ru.dalvoza.auth.presentation

/**
 * How the code reached the user: by SMS, by a call (the last digits of the calling number), or as
 * a token issued in the app.
 */
enum class CodeType {
    SMS,
    PHONE_NUMBER_DIGITS,
    APP_TOKEN,
}
