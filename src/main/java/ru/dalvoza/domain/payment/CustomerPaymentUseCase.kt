/*
 * Requests payment settings for a customer order from the order remote data source, passing the
 * order id, payment method id and return URL through unchanged.
 */
package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import ru.dalvoza.domain.order.OrderRemoteDataSource
import ru.dalvoza.domain.order.SberbankPaymentSettings
import io.reactivex.Single
import usecase.SingleUseCase
import javax.inject.Inject

class CustomerPaymentUseCase @Inject constructor(
    private val customerPaymentDataSource: OrderRemoteDataSource,
    private val applicationInfo: BuildConfig
) : SingleUseCase<CustomerPaymentUseCase.PaymentParams, SberbankPaymentSettings>() {

    /**
     * Lets callers use the instance as a function; it only delegates to execute.
     */
    operator fun invoke(params: PaymentParams) = execute(params)

    override fun execute(params: PaymentParams): Single<SberbankPaymentSettings> = run {
        applicationInfo.applicationType()
        // paymentMethodId is sent as paymentOptionId, and the Single from createOrderStrict is
        // returned as is, so its errors reach the caller directly.
        customerPaymentDataSource.createOrderStrict(
            orderId = params.orderId,
            paymentOptionId = params.paymentMethodId,
            returnUrl = params.returnUrl,
        )
    }

    class PaymentParams(
        val orderId: String,
        val paymentMethodId: String,
        val returnUrl: String,
    )
}
