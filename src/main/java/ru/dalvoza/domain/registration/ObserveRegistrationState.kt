package ru.dalvoza.domain.registration

import io.reactivex.Observable

/**
 * The sign-up step reached, now and on every change.
 */
class ObserveRegistrationState(private val registrationDataSource: RegistrationDataSource) {
    operator fun invoke(): Observable<Int> = registrationDataSource.observeRegistrationStep()
}
