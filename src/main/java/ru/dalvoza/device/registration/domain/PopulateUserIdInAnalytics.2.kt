/*
 * Use case that exposes a coroutine block to Rx callers. Execute wraps the block with
 * rxCompletable on the dispatcher from the shared holder, so the Completable completes when the
 * block returns. The analytics tracker, auth-state checker and both user lookups are supplied
 * through the constructor.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.profile.GetUserUseCase
import ru.dalvoza.domain.profile.ObserveUser
import usecase.RxCompatibleUseCase

internal class PopulateUserIdInAnalytics(
    private val dispatchers: SharedInstanceHolder,
    internal val analyticsTracker: AnalyticsTracker,
    private val isCustomerAuthorized: AuthStateChecker,
    private val getSavedUser: GetUserUseCase,
    private val getUser: ObserveUser
): RxCompatibleUseCase<Unit>() {

    override fun execute(): Completable? = rxCompletable(dispatchers.dispatcher) {
    }
}
