package ru.dalvoza.domain.order.employee

import io.reactivex.Single

/**
 * Tells whether the employee still has to register for SOFTPOS payments before one can be taken.
 */
interface SoftposRegistrationChecker {

    fun checkRegistrationRequired(): Single<Boolean>
}
