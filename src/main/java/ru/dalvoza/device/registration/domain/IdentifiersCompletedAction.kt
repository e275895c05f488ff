/*
 * Rx action, run when an identifier refresh completes, that sends IdentifiersRefreshedEvent
 * through the use case's analytics tracker.
 */
package ru.dalvoza.device.registration.domain

import events.IdentifiersRefreshedEvent
import io.reactivex.functions.Action

internal class IdentifiersCompletedAction(private val useCase: RefreshDeviceIdentifiersUseCase) : Action {

    override fun run() {
        useCase.analyticsTracker.track(IdentifiersRefreshedEvent())
    }
}
