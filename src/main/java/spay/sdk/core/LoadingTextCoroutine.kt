/*
 * When invoked, returns the text of the given loading state.
 */
package spay.sdk.core

internal class LoadingTextCoroutine(private val state: LoadingState2) {
    operator fun invoke() = state.text
}
