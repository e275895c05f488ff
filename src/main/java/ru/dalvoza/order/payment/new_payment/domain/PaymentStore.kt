package ru.dalvoza.order.payment.new_payment.domain

import android.os.Parcelable
import app.device.DeviceInfo
import com.github.terrakok.cicerone.Screen
import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.parcelize.Parcelize
import paymentoptions.PaymentOption
import ru.dalvoza.DocumentSource
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.order.SberbankPaymentSettings
import ru.dalvoza.domain.payment.PaymentTarget

/**
 * Store of one order's payment: PaymentStoreFactory reduces its states and publishes its labels.
 */
interface PaymentStore : Store<PaymentStore.PaymentIntent, PaymentStore.State, PaymentStore.PaymentLabel> {

    /**
     * Marks the store as disposed without disposing the wrapped store.
     */
    fun d()

    /**
     * Whether init has run on this store; the store is created without starting, and init runs
     * its bootstrapper.
     */
    fun isInitialized(): Boolean

    sealed interface PaymentIntent {
        object Back : PaymentIntent
        object Close : PaymentIntent
        object Retry : PaymentIntent
        class ConfirmPayment(val data: String?) : PaymentIntent
        class SetDelay(val delayMillis: Long?) : PaymentIntent
        object Reset : PaymentIntent
        class SelectPaymentOption(val option: PaymentOption) : PaymentIntent
        object CheckPaymentStatus : PaymentIntent
        object Poll : PaymentIntent
        object Refresh : PaymentIntent
        object Dismiss : PaymentIntent
        class OpenDocument(val url: String) : PaymentIntent
        class ShareReferral(val description: String) : PaymentIntent
        class ShowError(val message: String) : PaymentIntent
        /** The 2can flow was closed: the payment status is checked. */
        object Confirm : PaymentIntent
        /** Back on the screen: the payment ends as cancelled. */
        object Cancel : PaymentIntent
        /** The 2can poll gave no interval: the options are shown again. */
        object PaymentSystemSelected : PaymentIntent
        class InputChanged(val input: String?) : PaymentIntent
        /** The 2can poll interval in seconds; null checks at once. */
        class SelectedIdChanged(val id: Long?) : PaymentIntent
        class DeviceSelected(val device: DeviceInfo) : PaymentIntent
    }

    /**
     * Saved in the StateKeeper, so every state is Parcelable.
     */
    sealed class State : Parcelable {
        @Parcelize
        object Idle : State()

        @Parcelize
        data class Delay(val delayMillis: Long) : State()

        @Parcelize
        data class Progress(val enabled: Boolean) : State()

        @Parcelize
        data class Failure(val previousState: State, val error: Throwable) : State()

        @Parcelize
        data class PaymentSelected(val amount: Double, val paymentOption: PaymentOption) : State()

        @Parcelize
        object Finished : State()

        @Parcelize
        data class ResultDeeplink(
            val paymentId: String,
            val url: String,
            val titleOption: String,
            val expiresTime: String,
        ) : State()

        @Parcelize
        data class Loading(val previousState: State) : State()
    }

    sealed interface PaymentLabel {
        /** The payment has ended; the screen closes and hands the result on. */
        class PaymentResultReady(result: PaymentResult) : PaymentLabel {
            val payment: PaymentResult = result
        }
        object Close : PaymentLabel
        class TwoCanRoute(val twoCanRoute: PaymentTarget) : PaymentLabel
        class Pay(val paymentTarget: PaymentTarget) : PaymentLabel
        class PaymentAction(val paymentTarget: PaymentTarget, val data: String?) : PaymentLabel
        class Document(val source: DocumentSource) : PaymentLabel
        class Share(val source: DocumentSource) : PaymentLabel
        object NavigateToRoute : PaymentLabel
        class OpenUrl(val url: String) : PaymentLabel
        class PayWithSberbank(val data: SberbankPaymentSettings) : PaymentLabel
        class TwoCanPayment(val device: DeviceInfo, val paymentSystem: PaymentOption) : PaymentLabel
        class PresentRoute(val route: Screen) : PaymentLabel
        object ShowDialog : PaymentLabel
        object ShowError : PaymentLabel
    }
}
