/*
 * Completes auth directly from a token already in hand, linking no OAuth provider.
 */
package ru.dalvoza.domain.auth

public suspend operator fun ConfirmCustomerAuthCode.invoke(
    token: String
): AuthUser =
    processAuth(
        token = token,
        linkOAuthProvider = null
    )
