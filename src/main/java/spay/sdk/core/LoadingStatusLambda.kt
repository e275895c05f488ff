/*
 * Wraps a loading outcome and returns its value when invoked.
 */
package spay.sdk.core

internal class LoadingStatusLambda(val input: OutcomeState.LoadingOutcome) {
    suspend fun invoke() = input.value
}
