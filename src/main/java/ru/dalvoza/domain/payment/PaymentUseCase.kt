/*
 * Creates a payment for a target and returns its payment link, choosing the backend by the kind of
 * target. Courier deliveries go through OrderApi.createOrder with the delivery id. Orders go
 * through OrderRemoteDataSource.createOrder with the order id's value. Both calls pass the
 * target's paymentOption.id and the optional returnUrl.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.OrderRemoteDataSource
import ru.dalvoza.domain.order.PaymentLink
import io.reactivex.Single
import usecase.SingleUseCase
import javax.inject.Inject

class PaymentUseCase @Inject constructor(
    private val employeePaymentDataSource: OrderApi,
    private val customerPaymentDataSource: OrderRemoteDataSource,
    private val applicationInfo: BuildConfig
): SingleUseCase<PaymentUseCase.PaymentUseCaseParams, PaymentLink>() {

    operator fun invoke(params: PaymentUseCaseParams) = execute(params)

    override fun execute(params: PaymentUseCaseParams): Single<PaymentLink> = with(params) {
        // Inside each branch, paymentTarget is smart-cast, so with(paymentTarget) resolves
        // deliveryId, orderId and paymentOption on the matching subtype.
        when (paymentTarget) {
            is PaymentTarget.CourierDelivery -> with(paymentTarget) {
                employeePaymentDataSource.createOrder(
                    deliveryId = deliveryId,
                    paymentOptionId = paymentOption.id,
                    returnUrl = returnUrl,
                )
            }
            is PaymentTarget.Order -> {
                applicationInfo.applicationType()
                with(paymentTarget) {
                    customerPaymentDataSource.createOrder(
                        orderId = orderId.value,
                        paymentOptionId = paymentOption.id,
                        returnUrl = returnUrl,
                    )
                }
            }
        }
    }

    /**
     * returnUrl may be null, and it is passed to either data source unchanged.
     */
    class PaymentUseCaseParams(
        val paymentTarget: PaymentTarget,
        val returnUrl: String?,
    )
}
