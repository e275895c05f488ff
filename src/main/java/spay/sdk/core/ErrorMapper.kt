/*
 * Turns failures that have no screen of their own into an SdkResultUnavailable outcome. Every
 * function returns a new outcome carrying one of three fixed messages, and several functions share
 * the same message, so callers can't be told apart by the result.
 */
package spay.sdk.core


/**
 * The outcomes the SDK ends in when a call fails for a reason it has no own screen for.
 */
internal object ErrorMapper {

    private const val UNKNOWN = "Unknown error"
    private const val UNEXPECTED = "Unexpected error"
    private const val UNAVAILABLE = "Service unavailable"

    /**
     * unknownError, unknownOutcome, unknown and unknownException all return outcomes equal to each
     * other, because data class equality compares only the message.
     */
    fun unknownError(): OutcomeState = OutcomeState.SdkResultUnavailable(UNKNOWN)

    fun unknownOutcome(): OutcomeState = OutcomeState.SdkResultUnavailable(UNKNOWN)

    fun unknown(): OutcomeState = OutcomeState.SdkResultUnavailable(UNKNOWN)

    fun unknownException(): OutcomeState = OutcomeState.SdkResultUnavailable(UNKNOWN)

    fun defaultError(): OutcomeState = OutcomeState.SdkResultUnavailable(UNEXPECTED)

    fun genericError(): OutcomeState = OutcomeState.SdkResultUnavailable(UNEXPECTED)

    fun unhandledException(): OutcomeState = OutcomeState.SdkResultUnavailable(UNEXPECTED)

    fun fallback(): OutcomeState = OutcomeState.SdkResultUnavailable(UNEXPECTED)

    fun errorState(): OutcomeState = OutcomeState.SdkResultUnavailable(UNEXPECTED)

    fun unavailableOutcome(): OutcomeState = OutcomeState.SdkResultUnavailable(UNAVAILABLE)
}
