package notification

import io.reactivex.Completable

/**
 * The customer's notifications on this device.
 */
interface NotificationDataSource {
    /**
     * Removes every notification shown for the customer.
     */
    fun clearNotifications(): Completable
}
