package ru.dalvoza.customer.presentation

import io.reactivex.Completable
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.ClearAuthorization
import ru.dalvoza.domain.auth.ResetCustomerData
import ru.dalvoza.domain.common.AppEventBus

/**
 * Ends the customer's session: signs out, then tells the app through the event bus and the
 * notifier.
 */
class CustomerSessionManager(
    private val schedulers: RxSchedulers,
    private val clearAuthorization: ClearAuthorization,
    val resetCustomerData: ResetCustomerData,
    private val appEventBus: AppEventBus,
    val analytics: Analytics,
    private val notifier: CustomerSessionNotifier,
) {

    /**
     * Signing out runs on the io scheduler; the notifications follow on the main thread, only
     * when it succeeded.
     */
    fun endSession(clearCart: Boolean): Completable =
        clearAuthorization(clearCart)
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .doOnComplete {
                appEventBus.post(SessionEnded)
                notifier.notifySessionEnded()
            }

    /**
     * Posted on the app event bus when a session has ended.
     */
    object SessionEnded
}
