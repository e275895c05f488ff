/*
 * Holds a provider for each sign-in dependency and, on get, builds one NewAuthStoreFactory from
 * them plus the auth type.
 */
package ru.dalvoza.auth.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.domain.auth.AuthSourcesHolder
import ru.dalvoza.domain.auth.AuthSourcesPair
import ru.dalvoza.domain.auth.AuthType
import ru.dalvoza.domain.auth.AuthUseCase2
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCase
import ru.dalvoza.domain.auth.ConfirmTokenUseCase
import ru.dalvoza.domain.registration.RegisterDeviceUseCase

/**
 * Builds a [NewAuthStoreFactory] for one auth type, taking each dependency from its provider at
 * that moment.
 */
class AuthDomainFactory(
    private val storeFactory: Provider<StoreFactory>,
    private val requestAuthKey: Provider<AuthSourcesPair>,
    private val registerDevice: Provider<RegisterDeviceUseCase>,
    private val requestAuthCode: Provider<AuthSourcesHolder>,
    private val requestSettings: Provider<AuthUseCase2>,
    private val confirmAuthCode: Provider<ConfirmAuthCodeUseCase>,
    private val confirmAuthKey: Provider<ConfirmTokenUseCase>,
) {
    /**
     * Every call reads each provider anew, so two factories share an instance only if its provider
     * returns the same one; the arguments are positional and must follow NewAuthStoreFactory's
     * constructor order, with authType last.
     */
    fun get(authType: AuthType): NewAuthStoreFactory = NewAuthStoreFactory(
        storeFactory.get(),
        requestAuthKey.get(),
        registerDevice.get(),
        requestAuthCode.get(),
        requestSettings.get(),
        confirmAuthCode.get(),
        confirmAuthKey.get(),
        authType,
    )
}
