/*
 * Sends the current user's id to analytics as an EmptyEventB event. The work is launched on the
 * given scope, so execute returns at once. Nothing is sent when the customer is not authorized.
 * Any exception from loading the user or from tracking is only logged.
 */
package ru.dalvoza.device.registration.domain

import analytics.EmptyEventB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull
import logging.Logger as Logger2
import ru.dalvoza.domain.UseCase2
import ru.dalvoza.domain.profile.GetUserUseCase
import ru.dalvoza.domain.profile.User

class PopulateUserIdInAnalytics(
    private val scope: CoroutineScope,
    private val analyticsTracker: AnalyticsTracker,
    private val isCustomerAuthorized: UseCase2<Boolean>,
    private val getSavedUser: GetUserUseCase,
    private val getUser: UseCase2<User>,
) {

    fun execute() {
        scope.launch {
            // Returning from launch ends the coroutine without a user lookup or an analytics
            // event.
            if (this@PopulateUserIdInAnalytics.isCustomerAuthorized.execute().not()) return@launch
            try {
                // Prefer the saved user, fall back to loading it
                val user = getSavedUser.getUser()
                    .awaitSingleOrNull() ?: this@PopulateUserIdInAnalytics.getUser.execute()
                analyticsTracker.track(EmptyEventB(user.id))
            } catch (ex: Exception) {
                Logger2.instance.d(ex)
            }
        }
    }
}
