package ru.dalvoza.domain.auth

import events.CustomerChangedEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx2.await

class CustomerLogout(
    private val cartRepository: CartRepository,
    private val favoritesRepository: FavoritesRepository,
    private val notificationRepository: NotificationsRepository,
    private val ordersRepository: OrdersRepository,
    private val authDataSource: AuthDataSource,
    private val localStorage: LocalStorage,
    private val eventBus: EventBus,
    private val pushRegistrar: PushRegistrar,
    private val sessionCleaner: SessionCleaner
) {

    suspend operator fun invoke(clearCartStrategy: ClearCartStrategy) {
        coroutineScope {
            // Each step awaits the previous one, so a failure stops all the clears after it.
            sessionCleaner.cleanUp().await()
            clearCart(clearCartStrategy)
            favoritesRepository.clearFavorites().await()
            notificationRepository.clearNotifications().await()
            ordersRepository.clearOrders().await()
            authDataSource.saveSession(null, true).await()
            localStorage.clear()
            // Listeners hear of the logout only after local data is cleared. Push unregistration
            // runs last.
            eventBus.post(CustomerChangedEvent(null))

            pushRegistrar.unregister()
        }
    }
}
