package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.ObserveAuthState
import ru.dalvoza.domain.profile.GetProfile
import ru.dalvoza.domain.profile.ObserveProfile

/**
 * Keeps the customer's profile fresh: each time a customer signs in, the profile is loaded again.
 * A failed load is skipped and the next sign-in tries again; the stream lasts while the sign-in
 * state is observed.
 */
class SyncCustomerProfile(
    private val dispatcher: RxDispatcher,
    private val analytics: Analytics,
    private val observeAuthState: ObserveAuthState,
    private val getProfile: GetProfile,
    private val observeProfile: ObserveProfile,
) {
    fun execute(params: Empty): Completable =
        observeAuthState()
            .distinctUntilChanged()
            .filter { authorized -> authorized }
            .switchMapCompletable { getProfile().ignoreElement().onErrorComplete() }
            .subscribeOn(dispatcher.ioScheduler())
}
