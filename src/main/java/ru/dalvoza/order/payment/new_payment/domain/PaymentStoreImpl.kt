package ru.dalvoza.order.payment.new_payment.domain

internal class PaymentStoreImpl(factory: PaymentStoreFactory, state: PaymentStore.State?) : PaymentStore {

    private val store = factory.run {
        storeFactory.create(
            "PaymentStore",
            false,
            state ?: paymentInfo.run {
                defaultPaymentOption?.let { PaymentStore.State.Ready(totalAmount, it) }
                    ?: PaymentStore.State.Initial(false)
            },
            com.arkivanov.mvikotlin.core.store.SimpleBootstrapper(PaymentStoreFactory.Action.Start),
            this::ExecutorImpl,
            PaymentStoreFactory.Reducer,
        )
    }

    override val state: PaymentStore.State
        get() = store.state

    override fun init() {
        store.init()
    }

    /**
     * Set by d and read by b; the wrapped store itself is not touched.
     */
    private var disposed = false

    override fun d() {
        disposed = true
    }

    override fun b(): Boolean {
        return disposed
    }

    override fun e(observer: v3.b_2<PaymentStore.State>): v3.a_2 {
        return store.e(observer)
    }

    override fun f(observer: v3.b_2<PaymentStore.State>): v3.a_2 {
        return store.f(observer)
    }

    override fun accept(intent: PaymentStore.PaymentIntent) {
        store.accept(intent)
    }

    override fun dispose() {
        store.dispose()
    }
}
