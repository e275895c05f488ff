package spay.sdk.core

/**
 * The outcome a flow screen last showed, kept by its view model.
 */
data class ViewStateHolder(val outcome: OutcomeState)
