/*
 * Runs three asynchronous clears (session, favorites, profile) one after another with andThen, so
 * each starts only after the previous completes. The local, synchronous resets then run together
 * in one action at the end. Nothing happens until the returned Completable is subscribed.
 */
package ru.dalvoza.domain.auth

import basket.BasketDataSource
import events.CustomerChangedEvent
import io.reactivex.Completable
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.profile.ProfileDataSource
import ru.dalvoza.domain.registration.RegistrationDataSource
import storage.LocalStorage

/**
 * Forgets everything of the signed-in customer: session, favorites, profile, cart, basket, sign-up
 * progress and local data. Listeners hear of the change once everything is cleared.
 */
class ResetCustomerData(
    private val dispatcher: RxDispatcher,
    private val appEventBus: AppEventBus,
    private val authDataSource: AuthDataSource,
    private val cartDataSource: CartDataSource,
    private val catalogDataSource: CatalogDataSource,
    private val localStorage: LocalStorage,
    private val registrationDataSource: RegistrationDataSource,
    private val basketDataSource: BasketDataSource,
    private val profileDataSource: ProfileDataSource,
    private val analytics: Analytics
) {
    /**
     * clearCart goes to the session clear and also decides whether the saved cart data is wiped.
     * With false, the saved cart stays while everything else is reset.
     */
    operator fun invoke(clearCart: Boolean = true): Completable =
        authDataSource.clearSession(clearCart)
            .andThen(catalogDataSource.clearFavorites())
            .andThen(profileDataSource.clearSession())
            .andThen(Completable.fromAction {
                if (clearCart) {
                    cartDataSource.clearSavedData()
                }
                basketDataSource.reset()
                registrationDataSource.resetRegistration()
                localStorage.clear()
                // The event is posted last, with no customer, so listeners run only after every
                // store above is cleared. If any earlier step fails, the chain ends with that
                // error and no event is posted.
                appEventBus.post(CustomerChangedEvent(null))
            })
}
