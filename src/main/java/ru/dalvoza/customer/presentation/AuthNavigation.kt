package ru.dalvoza.customer.presentation

import ru.dalvoza.auth.router.AuthFlowResult

/**
 * Turns what the sign-in dialog reports into the result its callers get.
 */
class AuthNavigation {

    /**
     * No report means the dialog was closed; a Throwable means signing in failed; anything else
     * is the signed-in result.
     */
    fun toResult(reported: Any?): AuthFlowResult = when (reported) {
        null, is AuthFlowResult.AuthFlowCancelled -> AuthFlowResult.AuthFlowCancelled
        is AuthFlowResult -> reported
        is Throwable -> AuthFlowResult.AuthFlowFailed
        else -> AuthFlowResult.AuthFlowSuccess(reported)
    }
}
