package ru.dalvoza.auth.router

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Outcome of one sign-in flow, handed to the listeners of [CustomerAuthFlowRouter].
 */
sealed class AuthFlowResult : Parcelable {

    /** The user signed in; [result] is what the sign-in screen reported, if anything. */
    @Parcelize
    data class AuthFlowSuccess(val result: @RawValue Any? = null) : AuthFlowResult()

    /** The dialog was closed without signing in. */
    @Parcelize
    object AuthFlowCancelled : AuthFlowResult()

    /** Signing in failed. */
    @Parcelize
    object AuthFlowFailed : AuthFlowResult()

    companion object {
        // Spellings some screens use for the same two outcomes.
        val AuthFlowCanceled: AuthFlowResult get() = AuthFlowCancelled
        val AuthFlowFailure: AuthFlowResult get() = AuthFlowFailed

        // The sign-in dialog's names: nothing reported yet, and signed in with nothing to report.
        val Empty: AuthFlowResult get() = AuthFlowCancelled
        val Success: AuthFlowResult get() = AuthFlowSuccess()
    }
}
