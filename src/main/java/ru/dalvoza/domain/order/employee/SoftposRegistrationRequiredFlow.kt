package ru.dalvoza.domain.order.employee

import dagger.internal.Factory
import io.reactivex.Single
import javax.inject.Provider
import ru.dalvoza.domain.profile.employee.MaybeRegisterTwoCanUser

/**
 * Provides the check of whether the employee still has to register for SOFTPOS payments: each
 * check tries to register the employee with 2Can first, and registration stays required only when
 * that attempt fails. The other sources are taken in the order the payment components pass them.
 */
class SoftposRegistrationRequiredFlow(
    private val maybeRegisterTwoCanUser: Provider<MaybeRegisterTwoCanUser>,
    private val deliveryInfo: Provider<*>,
    private val employeeCommon: Provider<*>,
    private val featureToggles: Provider<*>,
    private val dispatchers: Provider<*>,
) : Factory<SoftposRegistrationChecker> {

    /**
     * Each get() builds a new checker around the registration use case current at that moment.
     */
    override fun get(): SoftposRegistrationChecker {
        val registerTwoCanUser = maybeRegisterTwoCanUser.get()
        return object : SoftposRegistrationChecker {
            override fun checkRegistrationRequired(): Single<Boolean> =
                registerTwoCanUser.invoke()
                    .map { false }
                    .onErrorReturnItem(true)
        }
    }

    companion object {
        @JvmStatic
        fun create(
            maybeRegisterTwoCanUser: Provider<MaybeRegisterTwoCanUser>,
            deliveryInfo: Provider<*>,
            employeeCommon: Provider<*>,
            featureToggles: Provider<*>,
            dispatchers: Provider<*>,
        ): SoftposRegistrationRequiredFlow = SoftposRegistrationRequiredFlow(
            maybeRegisterTwoCanUser,
            deliveryInfo,
            employeeCommon,
            featureToggles,
            dispatchers,
        )
    }
}
