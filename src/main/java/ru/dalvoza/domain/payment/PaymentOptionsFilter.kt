package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import kotlinx.coroutines.withContext
import paymentoptions.PaymentMethod
import paymentoptions.PaymentOptionDomain
import paymentoptions.PaymentType
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.order.employee.SoftposRegistrationChecker
import ru.dalvoza.domain.order.payment.PaymentAction

/**
 * Keeps the payment options this application can carry out; the rules are in keepOnlySupported.
 */
class PaymentOptionsFilter(
    doesDeviceSupport2CanSoftPos: DeviceSupportCheck,
    val applicationInfo: BuildConfig,
    isSoftposRegistrationRequired: SoftposRegistrationChecker,
    val commonDataSource: CommonDataSource,
    private val dispatchers: SharedInstanceHolder,
) {

    /**
     * Runs on the io dispatcher; the order of the options is kept.
     */
    suspend fun execute(paymentOptions: List<PaymentOptionDomain>): List<PaymentOptionDomain> =
        withContext(dispatchers.io) { keepOnlySupported(paymentOptions) }

    /**
     * How far an application does not support a payment action: None keeps every type, Full
     * none, Partial only the listed types.
     */
    sealed interface PaymentSupport {

        object None : PaymentSupport

        object Full : PaymentSupport

        data class Partial(val types: Set<payment.PaymentMethod>) : PaymentSupport
    }

    companion object {
        /**
         * For CUSTOMER, an APP option is kept only for the App type; READER and SOFTPOS options
         * are always kept.
         */
        val paymentOptionsByType: Map<ApplicationType, Map<PaymentAction, PaymentSupport>> =
            mapOf(
                ApplicationType.CUSTOMER to mapOf(
                    PaymentAction.APP to PaymentSupport.Partial(setOf(PaymentType.App)),
                    PaymentAction.READER to PaymentSupport.None,
                    PaymentAction.SOFTPOS to PaymentSupport.None,
                )
            )
    }
}

/**
 * App payments are made contactless, so they need the device's NFC adapter, which
 * openLastPaymentMethod reports.
 */
fun CommonDataSource.isAppPaymentAvailable(): Boolean = openLastPaymentMethod()

/**
 * This build is the customer application, the only application type there is.
 */
fun BuildConfig.applicationType(): ApplicationType = ApplicationType.CUSTOMER

val PaymentMethod.type: payment.PaymentMethod
    get() = method

val PaymentOptionDomain.paymentMethod: PaymentMethod
    get() = paymentType

/**
 * The same option paid another way; amounts and texts stay as they are.
 */
fun PaymentOptionDomain.withPaymentMethod(paymentMethod: PaymentMethod): PaymentOptionDomain =
    copy(paymentType = paymentMethod)
