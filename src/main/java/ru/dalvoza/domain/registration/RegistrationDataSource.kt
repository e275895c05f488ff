package ru.dalvoza.domain.registration

import io.reactivex.Observable

/**
 * The device registration plus the customer's sign-up flow: which step was reached and whether
 * the flow is done.
 */
interface RegistrationDataSource : DeviceRegistrationDataSource {
    fun isRegistrationCompleted(): Boolean

    /**
     * The saved step, now and on every change; -1 before the flow is started.
     */
    fun observeRegistrationStep(): Observable<Int>

    fun saveRegistrationStep(step: Int)

    fun resetRegistration()

    /**
     * Whether the sign-up flow is offered at all.
     */
    fun isRegistrationEnabled(): Boolean
}
