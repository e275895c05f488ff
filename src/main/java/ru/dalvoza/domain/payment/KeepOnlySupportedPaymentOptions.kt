/*
 * Narrows payment options to those the customer app supports, and may turn unsupported SDK options
 * into URL ones. It first drops the App/APP option unless commonDataSource reports app payment as
 * available. It then checks each remaining option's action against the CUSTOMER entry of
 * paymentOptionsByType. The result keeps the input order.
 */
package ru.dalvoza.domain.payment

import paymentoptions.PaymentMethod
import paymentoptions.PaymentOptionDomain
import paymentoptions.PaymentType
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.order.payment.PaymentAction
import ru.dalvoza.domain.payment.PaymentOptionsFilter.PaymentSupport

suspend fun PaymentOptionsFilter.keepOnlySupported(paymentOptions: List<PaymentOptionDomain>): List<PaymentOptionDomain> {
    applicationInfo.applicationType()

    // Because || short-circuits, isAppPaymentAvailable is called only for options whose method
    // equals App/APP.
    val result = paymentOptions
        .filter { option ->
            option.paymentMethod != PaymentMethod(PaymentType.App, PaymentAction.APP) ||
                commonDataSource.isAppPaymentAvailable()
        }

    applicationInfo.applicationType()
    val supportedPaymentsByType = PaymentOptionsFilter.paymentOptionsByType[ApplicationType.CUSTOMER].orEmpty()

    val supported = result
        .mapNotNull { option ->
            val paymentMethod = option.paymentMethod
            val type = paymentMethod.type
            val action = paymentMethod.action
            // An action missing from the map counts as None, which keeps the option.
            val system = supportedPaymentsByType[action] ?: PaymentSupport.None
            // Full rejects the action for every type, and Partial accepts only the listed types;
            // e.g. Partial with types [X] keeps type X and rejects type Y.
            val isSupported = when (system) {
                is PaymentSupport.None -> true
                is PaymentSupport.Full -> false
                is PaymentSupport.Partial -> type in system.types
            }
            when {
                // A rejected SDK option is kept with the same type and action URL, and any other
                // rejected option is removed.
                isSupported -> option
                // SDK payments fall back to the URL flow
                action == PaymentAction.SDK -> option.withPaymentMethod(PaymentMethod(type, PaymentAction.URL))
                else -> null
            }
        }

    applicationInfo.applicationType()
    return supported
}
