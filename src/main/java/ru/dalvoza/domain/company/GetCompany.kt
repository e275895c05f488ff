package ru.dalvoza.domain.company

import io.reactivex.Single
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthSettingsWrapper

/**
 * Loads the company's settings (language, currency, links, catalog layout). The parameter is
 * ignored; callers pass Empty or NoParams.
 */
class GetCompany(private val authDataSource: AuthDataSource) {
    fun execute(params: Any? = null): Single<AuthSettingsWrapper> = authDataSource.getCompany()

    operator fun invoke(params: Any? = null): Single<AuthSettingsWrapper> = execute(params)

    fun getCompany(params: Any? = null): Single<AuthSettingsWrapper> = execute(params)
}
