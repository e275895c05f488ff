package ru.dalvoza.domain.auth

import io.reactivex.Single as Single2
import ru.dalvoza.domain.UseCase2

class AuthStateChecker(
    val authDataSource: AuthDataSource
): UseCase2<Boolean, Unit>() {
    /**
     * Emits whether a user id is stored, with no error handling added.
     */
    fun execute(): Single2<Boolean> {
        return authDataSource.fetchUserId().map { it.isNotEmpty() }
    }
}
