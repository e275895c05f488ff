package spay.sdk.core

/** How the payment ended, as the result screens show it. */
enum class ResultType {
    SUCCESS,
    FAILURE,
    PROCESSING,
}
