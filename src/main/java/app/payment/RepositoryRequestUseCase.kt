/*
 * Executes a RepositoryRequest through SPayRepository and passes the result to
 * SPaySdkReducer.reduce.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext

internal class RepositoryRequestUseCase(
    private val sPayRepository: SPayRepository,
    private val sPaySdkReducer: SPaySdkReducer,
) : SuspendAction() {

    override suspend fun invoke(input: Any?, exceptionHandler: CoroutineExceptionHandler) {
        val request = input as RepositoryRequest
        // The request and reduce both run on sdkDispatcher() with the given handler in the
        // context; input that is not a RepositoryRequest throws before this point.
        withContext(exceptionHandler + sdkDispatcher()) {
            sPaySdkReducer.reduce(sPayRepository.execute(request))
        }
    }
}
