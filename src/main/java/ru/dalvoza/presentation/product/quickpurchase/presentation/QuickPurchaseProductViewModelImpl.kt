package ru.dalvoza.presentation.product.quickpurchase.presentation

import app.checkout.CartItem
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import mvi.asValue
import ru.dalvoza.CheckProductSource
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore

class QuickPurchaseProductViewModelImpl(
    private val isCustomerAuthorized: AuthStateChecker,
    internal val storeFactory: QuickPurchaseProductStoreFactory.Factory,
    instanceKeeper: InstanceKeeper,
    internal val source: CheckProductSource,
) {
    /**
     * getStore keeps the store in the instance keeper, so one store is created per keeper and
     * survives recreation of this class.
     */
    private val store: QuickPurchaseStore = instanceKeeper.getStore { storeFactory.create(isCustomerAuthorized, source) }

    // Outputs raised directly by the screen callbacks, merged with the store labels below.
    private val localEvents = MutableSharedFlow<QuickPurchaseOutput>(
        extraBufferCapacity = 1
    )
    /**
     * Store labels and locally raised events share one stream, with no ordering between the two
     * sources.
     */
    val labels = listOf(store.labels.map { it.toOutput() }, localEvents).merge()
    val states = store.asValue().map { it.toScreenState() }

    /**
     * A null cart item means the product is still loading, so only the dismiss callbacks exist.
     */
    private fun QuickPurchaseStore.State.toScreenState(): QuickPurchaseProductState =
        when (val state = cartItem) {
            null -> QuickPurchaseProductState.Loading(
                onDismissRequest = ::dismissRequest,
                onDismiss = ::dismiss
            )
            else -> QuickPurchaseProductState.Ready(
                cartItem = state,
                onNavigateToProduct = { article, size ->
                    labelTo(QuickPurchaseOutput.OnProduct(article, size))
                },
                onAddToCart = ::addToCart,
                onDismiss = ::dismissRequest,
                onShare = ::share,
                onManualPickUp = ::manualPickUp)
        }

    internal fun addToCart(cartItem: CartItem) = store.accept(QuickPurchaseStore.Intent.AddToCart(cartItem))

    private fun dismissRequest() = store.accept(QuickPurchaseStore.Intent.RequestDismiss)

    private fun dismiss() = store.accept(QuickPurchaseStore.Intent.DismissSubApp)

    private fun share(cartItem: CartItem) = store.accept(QuickPurchaseStore.Intent.Share(cartItem))

    private fun manualPickUp(cartItem: CartItem) = store.accept(QuickPurchaseStore.Intent.PickUp(cartItem))

    /**
     * tryEmit never suspends. The event is dropped when nothing collects, or when the single
     * buffer slot is still full.
     */
    private fun labelTo(event: QuickPurchaseOutput) = localEvents.tryEmit(event)

    interface Factory {
        fun create(instanceKeeper: InstanceKeeper, source: CheckProductSource): QuickPurchaseProductViewModelImpl
    }
}
