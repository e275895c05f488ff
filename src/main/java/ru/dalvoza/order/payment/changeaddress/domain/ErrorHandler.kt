/*
 * Forwards any error to the executor as an ErrorMessage, carrying the original Throwable.
 */
package ru.dalvoza.order.payment.changeaddress.domain

class ErrorHandler(
    private val executor: ChangeAddressStoreFactory.ExecutorImpl
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        executor.dispatch(ChangeAddressStoreFactory.Message.ErrorMessage(error))
    }
}
