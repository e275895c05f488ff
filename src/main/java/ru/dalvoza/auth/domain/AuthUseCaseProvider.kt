package ru.dalvoza.auth.domain

import ru.dalvoza.domain.auth.AuthType

/**
 * The store factory the view model asks for, one per auth type.
 */
class AuthUseCaseProvider(private val delegateFactory: AuthDomainFactory) : NewAuthStoreFactory.Factory {
    override fun create(authType: AuthType): NewAuthStoreFactory = delegateFactory.get(authType)
}
