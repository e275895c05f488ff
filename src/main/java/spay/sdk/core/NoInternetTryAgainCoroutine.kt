/*
 * Runs the result model's stored block, and skips it silently when either is null.
 */
package spay.sdk.core

internal class NoInternetTryAgainCoroutine(
    private val viewModel: ResultViewModel
) {
    suspend operator fun invoke() {
        viewModel.resultModel?.block?.invoke()
    }
}
