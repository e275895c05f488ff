package ru.dalvoza.domain.payment

import app.buildvars.BuildConfig
import ru.dalvoza.domain.order.OrderRemoteDataSource
import usecase.SingleUseCase
import javax.inject.Inject

class CustomerPaymentUseCase @Inject constructor(
    private val customerPaymentDataSource: OrderRemoteDataSource,
    private val applicationInfo: BuildConfig
) : SingleUseCase<CustomerPaymentUseCase.PaymentParams, String>() {

    /**
     * Always calls createOrderStrict keyed by orderId; unlike PaymentUseCase, there is no
     * courier-delivery branch.
     */
    override fun execute(params: PaymentParams) = run {
        applicationInfo.applicationType()
        customerPaymentDataSource.createOrderStrict(
            orderId = params.orderId,
            paymentOptionId = params.paymentOptionId,
            returnUrl = params.returnUrl,
        )
    }

    /**
     * Unlike PaymentUseCaseParams, returnUrl is required here.
     */
    class PaymentParams(
        val orderId: String,
        val paymentOptionId: String,
        val returnUrl: String,
    )
}
