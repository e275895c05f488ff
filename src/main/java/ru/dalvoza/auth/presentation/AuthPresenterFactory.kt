/*
 * Holds providers for the store factory and the dispatchers, and builds one NewAuthViewModelImpl
 * on each get call.
 */
package ru.dalvoza.auth.presentation

import app.component.DefaultComponentHost
import dagger.internal.Provider
import ru.dalvoza.auth.domain.NewAuthStoreFactory
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthType

/**
 * Builds the sign-in view model for one dialog, with the graph's store factory and dispatchers.
 */
class AuthPresenterFactory(
    private val storeFactory: Provider<out NewAuthStoreFactory.Factory>,
    private val dispatchers: Provider<SharedInstanceHolder>,
) {
    /**
     * The argument order differs from the view model's constructor: initialPhone comes second here
     * but last there, after isRegistration.
     */
    fun get(
        componentContext: DefaultComponentHost,
        initialPhone: String?,
        authType: AuthType,
        isRegistration: Boolean,
    ): NewAuthViewModelImpl = NewAuthViewModelImpl(
        storeFactory.get(),
        dispatchers.get(),
        componentContext,
        authType,
        isRegistration,
        initialPhone,
    )
}
