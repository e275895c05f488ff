/*
 * Exposes the data source's auth-state Single as a use case that takes no parameters.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import usecase.ResultUseCase as UseCase

class LoadAuthState(val authDataSource: AuthDataSource) : UseCase<AuthInfo, Empty>() {
    override fun buildUseCaseRx(params: Empty): Single<AuthInfo> {
        return authDataSource.loadAuthState()
    }
}
