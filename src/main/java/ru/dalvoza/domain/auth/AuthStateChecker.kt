package ru.dalvoza.domain.auth

import io.reactivex.Single as Single2
import ru.dalvoza.domain.UseCase2

class AuthStateChecker(
    private val authDataSource: AuthDataSource
): UseCase2<Boolean>() {
    /**
     * Emits whatever fetchUserId emits, with no mapping or error handling added.
     */
    override fun execute(): Single2<Boolean> {
        return authDataSource.fetchUserId()
    }
}
