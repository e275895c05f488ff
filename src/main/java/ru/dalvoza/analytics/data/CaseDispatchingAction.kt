/*
 * A single Action that makes one of four field updates on an untyped target, chosen by caseIndex.
 */
package ru.dalvoza.analytics.data

import io.reactivex.functions.Action
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.presentation.notification.deferred.PushQueueSender
import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter

/**
 * The target is cast only when run is called, so a null target or one of the wrong type throws at
 * that point, not at construction.
 */
class CaseDispatchingAction(
    private val target: Any?,
    private val caseIndex: Int
) : Action {

    override fun run() {
        when (caseIndex) {
            0 -> {

                (target as DalvozaAnalyticsRepository).eventsSubject.onNext(Unit)
            }
            1 -> {

                (target as DeviceRegistrationRepository).apply {
                    registrationStorage.isDestroyed = false
                }
            }
            2 -> {
                (target as PushQueueSender).pendingObserver = null
            }
            else -> {

                (target as EmployeeProfilePresenter).apply {
                    loadingInProgress = true
                }
            }
        }
    }
}
