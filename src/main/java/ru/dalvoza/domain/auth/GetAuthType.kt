package ru.dalvoza.domain.auth

import source.Source

/**
 * How pages are authorized for the current session: with the customer's authorization when one is
 * signed in, otherwise with none.
 */
class GetAuthType(private val authDataSource: AuthDataSource) {
    operator fun invoke(): Source = if (authDataSource.isAuthorized()) Source.Online else Source.Offline
}
