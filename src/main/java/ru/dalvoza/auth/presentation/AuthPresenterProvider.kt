package ru.dalvoza.auth.presentation

import app.component.DefaultComponentHost
import ru.dalvoza.domain.auth.AuthType

/**
 * The view model factory the sign-in dialog asks the graph for.
 */
class AuthPresenterProvider(private val delegateFactory: AuthPresenterFactory) : NewAuthViewModelImpl.Factory {
    override fun create(
        componentContext: DefaultComponentHost,
        initialPhone: String?,
        authType: AuthType,
        isRegistration: Boolean,
    ): NewAuthViewModelImpl = delegateFactory.get(componentContext, initialPhone, authType, isRegistration)
}
