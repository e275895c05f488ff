/*
 * Use case with no input that emits the Boolean returned by the data source's
 * fetchSavedCustomer(), adding no logic of its own.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.domain.Empty
import io.reactivex.Single
import usecase.UseCase

class AuthUseCase(
    private val authDataSource: AuthDataSource
) : UseCase<Empty, Single<Boolean>>(0) {

    override fun execute(params: Empty): Single<Boolean> {
        return authDataSource.fetchSavedCustomer()
    }
}
