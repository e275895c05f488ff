package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.OrderRemoteDataSource
import usecase.SingleUseCase
import javax.inject.Inject

class PaymentUseCase @Inject constructor(
    private val employeePaymentDataSource: OrderApi,
    private val customerPaymentDataSource: OrderRemoteDataSource,
    private val applicationInfo: BuildConfig
): SingleUseCase<PaymentUseCase.PaymentUseCaseParams>() {

    override fun execute(params: PaymentUseCaseParams) = with(params) {
        // Courier deliveries are paid through OrderApi keyed by deliveryId, and orders through
        // OrderRemoteDataSource keyed by orderId. Both pass the chosen option's id.
        when (paymentContext) {
            is PaymentTarget.CourierDelivery -> with(paymentContext) {
                employeePaymentDataSource.createOrder(
                    deliveryId = deliveryId,
                    paymentOptionId = paymentOption.id,
                    returnUrl = returnUrl,
                )
            }
            is PaymentTarget.Order -> {
                applicationInfo.applicationType()
                with(paymentContext) {
                    customerPaymentDataSource.createOrder(
                        orderId = orderId,
                        paymentOptionId = paymentOption.id,
                        returnUrl = returnUrl,
                    )
                }
            }
        }
    }

    /**
     * returnUrl may be null and is passed unchanged to either data source.
     */
    class PaymentUseCaseParams(
        val paymentContext: PaymentTarget,
        val returnUrl: String?,
    )
}
