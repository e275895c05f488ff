/*
 * Puts ResetCustomerData into the dependency graph. The factory keeps one provider per constructor
 * argument and resolves none of them until get() is called. Each instance therefore gets whatever
 * the providers return at that moment.
 */
package ru.dalvoza.domain.auth

import basket.BasketDataSource
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.profile.ProfileDataSource
import ru.dalvoza.domain.registration.RegistrationDataSource
import storage.LocalStorage

/**
 * Builds a new ResetCustomerData from its ten providers on every get().
 */
class ResetCustomerDataFactory(
    private val dispatcher: Provider<RxDispatcher>,
    private val appEventBus: Provider<AppEventBus>,
    private val authDataSource: Provider<AuthDataSource>,
    private val cartDataSource: Provider<CartDataSource>,
    private val catalogDataSource: Provider<CatalogDataSource>,
    private val localStorage: Provider<LocalStorage>,
    private val registrationDataSource: Provider<RegistrationDataSource>,
    private val basketDataSource: Provider<BasketDataSource>,
    private val profileDataSource: Provider<ProfileDataSource>,
    private val analytics: Provider<Analytics>
) : Factory<ResetCustomerData> {
    /**
     * Arguments are passed by position, in the constructor's order. Any change to
     * ResetCustomerData's parameters must also be made here, in the fields and in create(). Each
     * provider has a distinct type, so a mismatch fails to compile rather than silently swapping
     * two dependencies.
     */
    override fun get(): ResetCustomerData = ResetCustomerData(
        dispatcher.get(),
        appEventBus.get(),
        authDataSource.get(),
        cartDataSource.get(),
        catalogDataSource.get(),
        localStorage.get(),
        registrationDataSource.get(),
        basketDataSource.get(),
        profileDataSource.get(),
        analytics.get()
    )

    /**
     * create only forwards the ten providers to the constructor and resolves none of them.
     * Building the factory therefore never creates any dependency; that happens on each get().
     */
    companion object {
        // @JvmStatic lets Java code call create as a static method on ResetCustomerDataFactory
        // instead of through Companion.
        @JvmStatic
        fun create(
            dispatcher: Provider<RxDispatcher>,
            appEventBus: Provider<AppEventBus>,
            authDataSource: Provider<AuthDataSource>,
            cartDataSource: Provider<CartDataSource>,
            catalogDataSource: Provider<CatalogDataSource>,
            localStorage: Provider<LocalStorage>,
            registrationDataSource: Provider<RegistrationDataSource>,
            basketDataSource: Provider<BasketDataSource>,
            profileDataSource: Provider<ProfileDataSource>,
            analytics: Provider<Analytics>
        ): ResetCustomerDataFactory = ResetCustomerDataFactory(
            dispatcher, appEventBus, authDataSource, cartDataSource, catalogDataSource,
            localStorage, registrationDataSource, basketDataSource, profileDataSource, analytics
        )
    }
}
