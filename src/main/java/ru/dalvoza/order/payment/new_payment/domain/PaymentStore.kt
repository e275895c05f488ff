package ru.dalvoza.order.payment.new_payment.domain

import android.os.Parcelable
import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.parcelize.Parcelize
import paymentoptions.PaymentOption
import ru.dalvoza.DocumentSource
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.payment.PaymentTarget

/**
 * Store of one order's payment: PaymentStoreFactory reduces its states and publishes its labels.
 */
interface PaymentStore : Store<PaymentStore.PaymentIntent, PaymentStore.State, PaymentStore.PaymentLabel> {

    /**
     * Marks the store as disposed without disposing the wrapped store.
     */
    fun d()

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
        class Result(val result: PaymentResult) : PaymentLabel
        object Closed : PaymentLabel
        class Process(val paymentTarget: PaymentTarget) : PaymentLabel
        class Pay(val paymentTarget: PaymentTarget) : PaymentLabel
        class PaymentAction(val paymentTarget: PaymentTarget, val data: String?) : PaymentLabel
        class Document(val source: DocumentSource) : PaymentLabel
        class Share(val source: DocumentSource) : PaymentLabel
    }
}
