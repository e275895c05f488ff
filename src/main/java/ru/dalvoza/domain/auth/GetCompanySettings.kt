package ru.dalvoza.domain.auth

import io.reactivex.Single

/**
 * Fetches the company's settings for pages built from them. The parameter is ignored.
 */
class GetCompanySettings(private val authDataSource: AuthDataSource) {
    fun fetch(params: Any?): Single<AuthSettingsWrapper> = authDataSource.getCompany()
}
