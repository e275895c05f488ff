/*
 * Wraps an MVIKotlin store built by the factory's storeFactory and delegates state, states,
 * labels, accept, init and dispose to it. The starting state is the passed state if non-null;
 * otherwise it is PaymentSelected with the default option, or Progress(false) when there is none.
 * A SimpleBootstrapper sends Start to the executor once the store starts.
 */
package ru.dalvoza.order.payment.new_payment.domain

internal class PaymentStoreImpl(factory: PaymentStoreFactory, state: PaymentStore.State?) : PaymentStore {

    /**
     * The second argument is autoInit false, so nothing runs until init() is called.
     */
    private val store = factory.run {
        storeFactory.create(
            "PaymentStore",
            false,
            state ?: paymentInfo.run {
                // Example: a null state with a defaultPaymentOption present gives
                // PaymentSelected(totalAmount, option); without that option it gives
                // Progress(false).
                defaultPaymentOption?.let { PaymentStore.State.PaymentSelected(totalAmount, it) }
                    ?: PaymentStore.State.Progress(false)
            },
            com.arkivanov.mvikotlin.core.store.SimpleBootstrapper(PaymentStoreFactory.Action.Start),
            this::ExecutorImpl,
            PaymentStoreFactory.Reducer,
        )
    }

    override val state: PaymentStore.State
        get() = store.state

    private var initialized = false

    /**
     * The flag is set before store.init(), which starts the bootstrapper and its Start action.
     */
    override fun init() {
        initialized = true
        store.init()
    }

    override fun isInitialized(): Boolean = initialized

    private var disposed = false

    /**
     * Sets only the flag read by isDisposed; it does not call store.dispose().
     */
    override fun d() {
        disposed = true
    }

    override val isDisposed: Boolean
        get() = disposed

    override fun states(observer: com.arkivanov.mvikotlin.core.rx.Observer<PaymentStore.State>): com.arkivanov.mvikotlin.core.rx.Disposable {
        return store.states(observer)
    }

    override fun labels(observer: com.arkivanov.mvikotlin.core.rx.Observer<PaymentStore.PaymentLabel>): com.arkivanov.mvikotlin.core.rx.Disposable {
        return store.labels(observer)
    }

    override fun accept(intent: PaymentStore.PaymentIntent) {
        store.accept(intent)
    }

    override fun dispose() {
        store.dispose()
    }
}
