package ru.dalvoza.customer.presentation.main.update

/**
 * The customer's answer in the update dialog. UPDATE comes first: callers check the ordinal.
 */
enum class UpdateDialogResult {
    UPDATE,
    NOT_NOW,
}
