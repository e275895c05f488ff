/*
 * Converts deserialised payment options into the domain payment.PaymentOption type, turning their
 * string amounts into doubles.
 */
package ru.dalvoza.data.order

import ru.dalvoza.data.cart.toPaymentInfo

object PaymentOptionMapper {

    /**
     * A null source gives an empty ArrayList. Options whose payment type toPaymentInfo cannot
     * resolve (returns null) are dropped by mapNotNullTo.
     */
    fun toDomainOptions(source: List<PaymentOption>?): ArrayList<payment.PaymentOption> {
        return source.orEmpty().mapNotNullTo(ArrayList()) { entity ->
            entity.paymentType.toPaymentInfo()?.let { type ->
                payment.PaymentOption(
                        id = entity.id,
                        available = entity.available,
                        name = entity.name,
                        description = entity.description,
                        errorText = entity.errorText,
                        iconUrl = entity.iconUrl,
                        paymentType = type,
                        discountPercent = entity.discountPercent?.toDoubleOrNull() ?: 0.0,
                        total = entity.total.toDoubleOrNull() ?: 0.0,
                        totalBeforeDiscount = entity.totalBeforeDiscount.toDoubleOrNull() ?: 0.0,
                        optionDiscountAmount = entity.optionDiscountAmount.toDoubleOrNull() ?: 0.0,
                        payNow = entity.payNow.toDoubleOrNull() ?: 0.0
                )
            }
        }
    }
}
