package ru.dalvoza.order.payment.new_payment.presentation

import app.component.ComponentHost
import app.device.DeviceInfo
import mvi.StateSource
import app.viewmodel.store.getOrCreateStore
import com.arkivanov.decompose.value.operator.map
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.order.OrderPaymentInfo
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore
import ru.dalvoza.order.payment.new_payment.domain.PaymentStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.toObservable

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
        .toObservable()
        .observeOn(schedulers.mainThreadScheduler())

    override val screenStates = StateSource(store).map { state -> state.toScreenState(resourceManager) }

    override fun onStart() {
        // onStart can run again against a store that has already started. This guard keeps init
        // and start to once per store.
        if (!store.isInitialized()) {
            store.init()
            store.start()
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

    @AssistedFactory
    interface Factory {
        fun create(componentContext: ComponentHost, paymentInfo: OrderPaymentInfo): PaymentViewModelImpl
    }

    companion object {
        private const val KEY = "payment_saved_state"
    }
}
