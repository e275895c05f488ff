/*
 * Confirms a phone code. It verifies the code through the data source, then completes auth with
 * the returned token and any OAuth credentials to link.
 */
package ru.dalvoza.domain.auth

import auth.AuthCredentials
import ru.dalvoza.domain.Result2 as Result

public suspend operator fun ConfirmCustomerAuthCode.invoke(
    phone: String,
    code: Int,
    authMethod: AuthMethod,
    linkOAuthProvider: AuthCredentials?
): AuthUser =
    authDataSource.verifyPhoneCode(
        phone = phone,
        code = code,
        authMethod = authMethod
    ).let {
        // A failure result is rethrown as its error rather than returned.
        when (it) {
            is Result.Failure -> throw it.error
            is Result.Success -> processAuth(
                token = it.value.token,
                linkOAuthProvider = linkOAuthProvider
            )
        }
    }
