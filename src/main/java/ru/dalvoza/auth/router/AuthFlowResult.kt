package ru.dalvoza.auth.router

/**
 * Outcome of one sign-in flow, handed to the listeners of [CustomerAuthFlowRouter].
 */
sealed class AuthFlowResult {

    /** The user signed in; [result] is what the sign-in screen reported, if anything. */
    data class AuthFlowSuccess(val result: Any? = null) : AuthFlowResult()

    /** The dialog was closed without signing in. */
    object AuthFlowCancelled : AuthFlowResult()

    /** Signing in failed. */
    object AuthFlowFailed : AuthFlowResult()

    companion object {
        // Spellings some screens use for the same two outcomes.
        val AuthFlowCanceled: AuthFlowResult get() = AuthFlowCancelled
        val AuthFlowFailure: AuthFlowResult get() = AuthFlowFailed
    }
}
