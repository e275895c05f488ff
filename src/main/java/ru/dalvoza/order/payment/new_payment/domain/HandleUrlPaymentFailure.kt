package ru.dalvoza.order.payment.new_payment.domain

internal class HandleUrlPaymentFailure(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Hide progress, then report; state is not restored here.
        executorImpl.hideProgress()
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(error = error))
    }
}
