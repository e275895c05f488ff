package ru.dalvoza.domain.auth

import L8.c_2
import L8.g_2
import d9.a_2

class AuthRepositoryProvider2(
    authDataSource: g_2<AuthDataSource>,
) : c_2 {

    private val authDataSourceProvider: a_2<AuthDataSource> = authDataSource

    /**
     * Every call builds a new ToggleFlagUseCase and returns it untyped as Any.
     */
    override fun get(): Any {
        val authDataSource = authDataSourceProvider.get()

        return ToggleFlagUseCase(
            authDataSource = authDataSource
        )
    }
}
