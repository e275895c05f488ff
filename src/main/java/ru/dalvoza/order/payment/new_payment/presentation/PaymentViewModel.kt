package ru.dalvoza.order.payment.new_payment.presentation

import app.device.DeviceInfo
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import screen.ScreenModel

/**
 * The payment screen's view model: the store's labels, the screen it draws and the user's and the
 * payment SDKs' events, each passed on to the store as an intent.
 */
interface PaymentViewModel {

    val states: Observable<PaymentStore.PaymentLabel>

    val screenStates: Value<ScreenModel<PaymentScreenState>>

    fun onStart()

    fun onDestroy()

    fun onRetry()

    fun onConfirm()

    fun onCancel()

    fun onPaymentSystemSelected()

    fun onInputChanged(input: String?)

    fun onSelectedIdChanged(id: Long?)

    fun onDeviceSelected(device: DeviceInfo)

    /** The bank SDK was closed without paying. */
    fun cancelPayment()

    /** The bank SDK failed with the given description. */
    fun sdkError(message: String)

    /** The bank SDK reports the payment made; success is awaited for [delayMillis] when given. */
    fun paymentSuccess(delayMillis: Long?)
}
