/*
 * Sends an authorization-with-purchase request and reports each stage to the SDK event listener:
 * first a loading sheet, then either an error state or the submit sheet. On success it builds a
 * PaymentPublicForm from the response and stores it in the repository's payment contract.
 */
package spay.sdk.core

import app.payment.AuthWithPurchaseRequestParams
import app.payment.PaymentApi
import app.payment.EventListener as SdkEventListener
import app.payment.SuspendAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SubmitPaymentEffect(
    private val repository: PaymentApi,
    private val reducer: SdkEventListener
) : SuspendAction() {

    override suspend operator fun invoke(param: Any?, dispatcher: CoroutineDispatcher) {
        // The cast throws ClassCastException for any other parameter type.
        param as AuthWithPurchaseRequestParams
        // Инициализируем SubmitSheet с индикатором загрузки
        reducer.onEvent(SdkEvent.ShowLoadingScreen(LoadingState.InitialBottomSheeWithLoading(0)))
        // Only the request and its handling run on the given dispatcher, while the loading event
        // above is sent in the caller's context.
        withContext(dispatcher) {
            when (val responseData = repository.invoke(param)) {
                is NetworkResponse.Error -> {
                    reducer.onEvent(SdkEvent.ShowErrorState(responseData))
                }
                is NetworkError -> {
                    reducer.onEvent(SdkEvent.ShowErrorState(responseData))
                }
                is NetworkResponse.Success -> {

                    reducer.onEvent(SdkEvent.ShowSubmitSheet)
                    val pblcForm = responseData.data.let { response ->
                        val body = response.orderData
                        val fc = response.formData.formFields.firstOrNull { it.fieldId == "publicKey" }
                        // Throws IllegalArgumentException when no publicKey field exists, so the
                        // form is never stored without one.
                        requireNotNull(fc)
                        PaymentPublicForm(
                            orderId = body?.orderId.toString(),
                            ptk = body?.partnerToken.toString(),
                            returnUrl = "",
                            yaPublicKey = fc.value
                        )
                    }
                    repository.paymentContract.publicFormGlobal.set(pblcForm)
                }
            }
        }
    }
}
