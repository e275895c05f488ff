/*
 * Passes the requested enabled flag to clearSession and returns its result as the use case's
 * completable.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.UseCase

class SetAuthEnabledUseCase(
        val authDataSource: AuthDataSource
): UseCase<SetAuthEnabledUseCase.SetAuthEnabledParams>() {

    override fun buildUseCaseCompletable(params: SetAuthEnabledParams) = authDataSource
        .clearSession(params.enabled)

    class SetAuthEnabledParams(val enabled: Boolean)
}
