/*
 * Reasons an entered or requested code was refused, with Message carrying free text.
 */
package ru.dalvoza.auth.presentation

sealed interface CodeError {

    data object WrongCode : CodeError

    data object LimitRequestCode : CodeError

    data object CodeExpired : CodeError

    data class Message(
        val message: String,
    ) : CodeError

}
