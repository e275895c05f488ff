package ru.dalvoza.order.payment.new_payment.presentation

import app.component.ComponentHost
import app.payment.ContextHolder as ResourceManager
import app.device.DeviceInfo
import mvi.StateSource
import storekeeper.getOrCreateStore
import com.arkivanov.decompose.value.operator.map
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.order.OrderPaymentInfo
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import ru.dalvoza.order.payment.new_payment.domain.PaymentStoreFactory
import ru.dalvoza.order.R
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import screen.ScreenModel
import text.Badge

internal class PaymentViewModelImpl @AssistedInject constructor(
    val storeFactory: PaymentStoreFactory.Factory,
    private val resourceManager: ResourceManager,
    private val schedulers: RxSchedulers,
    @Assisted val componentContext: ComponentHost,
    @Assisted val paymentInfo: OrderPaymentInfo
) : PaymentViewModel {

    init {
        // The supplier runs only when state is saved, after store below has been assigned. Reading
        // store.state directly here would see the property before its initializer has run.
        componentContext.stateKeeper.register(KEY) { store.state }
    }

    /**
     * The lambda builds a store only when instanceKeeper holds none under PaymentStore::class. In
     * that case the existing store is kept and paymentInfo is not used again.
     */
    val store: PaymentStore = componentContext.instanceKeeper.getOrCreateStore(PaymentStore::class) {
        storeFactory.create(paymentInfo).create()
    }

    /**
     * Labels are moved to the main thread because the fragment handles them with navigation and
     * startActivity.
     */
    override val states: Observable<PaymentStore.PaymentLabel> = store
        .labels
        .observeOn(schedulers.mainThreadScheduler())

    override val screenStates = StateSource(store).map { state -> state.toScreenState(resourceManager) }

    override fun onStart() {
        // onStart can run again against a store that has already started. This guard keeps init,
        // which also starts the store through its bootstrapper, to once per store.
        if (!store.isInitialized()) {
            store.init()
        }
    }

    override fun onDestroy() {
        // Frees KEY so that a later instance can register under the same key.
        componentContext.stateKeeper.unregister(KEY)
    }

    override fun onRetry() {
        store.accept(PaymentStore.PaymentIntent.Retry)
    }

    override fun onConfirm() {
        store.accept(PaymentStore.PaymentIntent.Confirm)
    }

    override fun onCancel() {
        store.accept(PaymentStore.PaymentIntent.Cancel)
    }

    override fun onPaymentSystemSelected() {
        store.accept(PaymentStore.PaymentIntent.PaymentSystemSelected)
    }

    override fun onInputChanged(input: String?) {
        store.accept(PaymentStore.PaymentIntent.InputChanged(input))
    }

    override fun onSelectedIdChanged(id: Long?) {
        store.accept(PaymentStore.PaymentIntent.SelectedIdChanged(id))
    }

    override fun onDeviceSelected(device: DeviceInfo) {
        store.accept(PaymentStore.PaymentIntent.DeviceSelected(device))
    }

    override fun cancelPayment() {
        store.accept(PaymentStore.PaymentIntent.Close)
    }

    override fun sdkError(message: String) {
        store.accept(PaymentStore.PaymentIntent.ShowError(message))
    }

    override fun paymentSuccess(delayMillis: Long?) {
        store.accept(PaymentStore.PaymentIntent.SetDelay(delayMillis))
    }

    /**
     * The screen for a store state. The options are listed while no payment is under way, the
     * payment's link and QR code once it is started, and the error with a retry after a failure;
     * every state that waits on the store shows the loading indicator. Back cancels the payment.
     */
    private fun PaymentStore.State.toScreenState(resourceManager: ResourceManager): ScreenModel<PaymentScreenState> {
        val screenState = when (this) {
            is PaymentStore.State.Progress -> if (enabled) {
                // An option is still being picked on its own.
                PaymentScreenState.EmptyState
            } else {
                PaymentScreenState.ChoosePaymentOption(
                    paymentOptions = paymentInfo.availablePaymentOptions.map {
                        PaymentOptionViewModel(
                            paymentOption = it,
                            active = it.available,
                            title = it.name,
                            description = it.description,
                            error = it.errorText,
                            iconUrl = it.iconUrl,
                        )
                    },
                    // The store keeps no earlier payment attempt in this state, so the list offers
                    // no status check and no unpaid notice.
                    checkPaymentButtonVisible = false,
                    orderIsNotPaidYet = false,
                    onPaymentOptionClick = { store.accept(PaymentStore.PaymentIntent.SelectPaymentOption(it.paymentOption)) },
                    onCheckPaymentClick = { store.accept(PaymentStore.PaymentIntent.CheckPaymentStatus) },
                )
            }

            is PaymentStore.State.ResultDeeplink -> PaymentScreenState.QrCode(
                paymentId = paymentId,
                url = url,
                expiresTime = expiresTime,
                onShare = { store.accept(PaymentStore.PaymentIntent.ShareReferral(it)) },
                onShareSms = { store.accept(PaymentStore.PaymentIntent.ShareReferral(it)) },
                // Checking keeps the code on screen while the order is unpaid; continuing leaves
                // the screen with whatever the check finds.
                onCheckPaymentClick = { store.accept(PaymentStore.PaymentIntent.Refresh) },
                onContinue = { store.accept(PaymentStore.PaymentIntent.CheckPaymentStatus) },
            )

            is PaymentStore.State.Failure -> PaymentScreenState.Error(
                error = error,
                onRetryClick = ::onRetry,
            )

            is PaymentStore.State.Idle,
            is PaymentStore.State.Delay,
            is PaymentStore.State.PaymentSelected,
            is PaymentStore.State.Finished,
            is PaymentStore.State.Loading,
            -> PaymentScreenState.EmptyState
        }

        // The QR code's screen is titled with the option it pays by, when the store knows it.
        val title = (this as? PaymentStore.State.ResultDeeplink)?.titleOption?.takeIf { it.isNotBlank() }
            ?: resourceManager.context.getString(R.string.title_payment)

        return ScreenModel(
            title = Badge.Plain(title),
            state = screenState,
            onBackPressed = ::onCancel,
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(componentContext: ComponentHost, paymentInfo: OrderPaymentInfo): PaymentViewModelImpl
    }

    companion object {
        private const val KEY = "payment_saved_state"
    }
}
