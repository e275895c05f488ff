package ru.dalvoza.order.payment.new_payment.domain

internal class ProcessSberPaymentFailure(
    private val executorImpl: PaymentStoreFactory.ExecutorImpl
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Runs before progress is hidden and the failure dispatched.
        mf.a_2.a.d(error)

        executorImpl.hideProgress()
        executorImpl.dispatch(PaymentStoreFactory.Message.Failure(error = error))
    }
}
