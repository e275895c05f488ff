package ru.dalvoza.domain.auth

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2
import javax.inject.Provider as a_2

class AuthRepositoryProvider2(
    authDataSource: g_2<AuthDataSource>,
) : c_2<Any> {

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
