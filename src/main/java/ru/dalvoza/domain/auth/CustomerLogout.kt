/*
 * Logs the customer out by clearing the session, cart, favorites, notifications, stored auth
 * session and cache, then posts a customer-changed event and unbinds push notifications. Each Rx
 * step is awaited before the next starts, so they run strictly in order. If any step fails, the
 * exception propagates and the later steps are skipped. clearCart picks which basket to empty from
 * the ClearCartStrategy passed in.
 */
package ru.dalvoza.domain.auth

import app.checkout.CheckDataSource
import events.CustomerChangedEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await
import notification.NotificationDataSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class CustomerLogout(
    private val dispatchers: SharedInstanceHolder,
    private val commonDataSource: CommonDataSource,
    private val authDataSource: AuthDataSource,
    private val cartDataSource: CartDataSource,
    private val catalogDataSource: CatalogDataSource,
    private val notificationRepository: NotificationDataSource,
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource,
    private val checkDataSource: CheckDataSource,
    private val profileDataSource: UserDataSource,
    private val analyticsTracker: AnalyticsTracker
) {

    suspend operator fun invoke(clearCartStrategy: ClearCartStrategy) {
        coroutineScope {
            profileDataSource.clearSession().await()
            // Called directly, without an await, between the awaited steps.
            clearCart(clearCartStrategy)
            catalogDataSource.clearFavorites().await()
            notificationRepository.clearNotifications().await()
            // Saves null as the session, so the stored login is dropped before the cache is
            // cleared.
            authDataSource.saveSession(null, true).await()
            commonDataSource.clearCache()
            // The event carries a null customer and is posted only after all local data above is
            // cleared, so subscribers see an empty state.
            AppEventBus.instance.post(CustomerChangedEvent(null))

            // Runs last, after the event, so a failure here still leaves the device logged out
            // locally.
            deviceRegistrationDataSource.unbindNotifications().await()
        }
    }

    /**
     * CART empties the online cart, CHECK the basket checked at the shop's counter.
     */
    internal fun clearCart(clearCartStrategy: ClearCartStrategy) {
        when (clearCartStrategy) {
            ClearCartStrategy.CART -> cartDataSource.clearSavedData()
            ClearCartStrategy.CHECK -> checkDataSource.reset()
        }
    }

    enum class ClearCartStrategy {
        CART,
        CHECK
    }
}
