/*
 * Filters a list of payment options down to those the current application type supports, and
 * returns the result as an Rx Single computed on the io dispatcher. On each call it reads the soft
 * POS authorization state from commonDataSource and drops SOFTPOS options when that state is
 * explicitly unauthorized. It then checks each remaining option against the PaymentSupport rules
 * that paymentOptionsByType holds for the build's application type.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

import paymentoption.PaymentMethod
import paymentoption.PaymentOption

import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.order.employee.SoftposRegistrationChecker
import ru.dalvoza.domain.order.payment.PaymentAction

class KeepOnlySupportedPaymentOptions(
    doesDeviceSupport2CanSoftPos: DeviceSupportCheck,
    private val applicationInfo: BuildConfig,
    isSoftposRegistrationRequired: SoftposRegistrationChecker,
    private val commonDataSource: CommonDataSource,
    private val dispatchers: SharedInstanceHolder
) {
    operator fun invoke(paymentOptions: List<PaymentOption>): Single<List<PaymentOption>> =
        rxSingle(dispatchers.io) {
            // An application type with no entry gives an empty map, so every action falls to the
            // null branch below and is kept.
            val supportByAction = paymentOptionsByType[applicationInfo.type].orEmpty()
            // Only an explicit false disables soft POS; a missing softposData or a null isAuth
            // both count as authorized.
            val isSoftposAuthorized = commonDataSource.getCommonData().softposData?.isAuth != false
            paymentOptions.filter { paymentOption ->
                val paymentAction = paymentOption.paymentAction
                if (paymentAction == PaymentAction.SOFTPOS && !isSoftposAuthorized) {
                    false
                } else {
                    // Actions not listed for the application type are kept
                    when (val support = supportByAction[paymentAction]) {
                        // For CUSTOMER, READER and SOFTPOS both map to All, so those options pass
                        // whatever their method is.
                        null, PaymentSupport.All -> true
                        PaymentSupport.None -> false
                        is PaymentSupport.Some -> paymentOption.extra.paymentMethod in support.supported
                    }
                }
            }
        }

    sealed interface PaymentSupport {

        object None : PaymentSupport

        object All : PaymentSupport

        /**
         * An option passes only if its extra.paymentMethod is in supported; for CUSTOMER, an APP
         * option with Contactless is kept and one with any other method is dropped.
         */
        data class Some(val supported: Set<PaymentMethod>) : PaymentSupport
    }

    companion object {
        private val paymentOptionsByType: Map<ApplicationType, Map<PaymentAction, PaymentSupport>> =
            mapOf(
                ApplicationType.CUSTOMER to mapOf(
                    PaymentAction.APP to PaymentSupport.Some(setOf(PaymentMethod.Contactless)),
                    PaymentAction.READER to PaymentSupport.All,
                    PaymentAction.SOFTPOS to PaymentSupport.All,
                )
            )
    }
}
