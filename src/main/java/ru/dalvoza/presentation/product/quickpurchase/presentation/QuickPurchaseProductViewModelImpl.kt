/*
 * Connects the quick-purchase screen to its MVIKotlin store. Add-to-cart, share and pickup go to
 * the store as intents. Dismiss, back and product taps are emitted straight into a local flow,
 * which is merged with the converted store labels. Store state is mapped into screen details for
 * the UI.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

import app.checkout.CartItem
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.merge
import mvi.asValue
import ru.dalvoza.CheckProductSource
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore

internal class QuickPurchaseProductViewModelImpl(
    private val isCustomerAuthorized: AuthStateChecker,
    internal val storeFactory: QuickPurchaseProductStoreFactory.Factory,
    instanceKeeper: InstanceKeeper,
    internal val source: CheckProductSource,
) {
    /**
     * The instance keeper holds the store, so a recreated view model gets the same store back.
     * Because this is passed during construction, the properties declared below are not yet
     * initialized when the factory receives it.
     */
    private val store: QuickPurchaseStore = instanceKeeper.getStore(CreateQuickPurchaseStore(this))

    // Outputs raised directly by the screen callbacks, merged with the store labels below.
    private val localEvents = MutableSharedFlow<QuickPurchaseOutput>(
        extraBufferCapacity = 1
    )
    /**
     * The full name is needed because this property named labels shadows the top-level labels
     * function. emitAll flattens each label's flow in order.
     */
    val labels = listOf(store.labels.transform { emitAll(ru.dalvoza.presentation.product.quickpurchase.presentation.labels(it)) }, localEvents).merge()
    /**
     * map rebuilds the screen details on every store state change.
     */
    val states = store.asValue().map(ToQuickPurchaseScreenDetails(this))

    internal fun addToCart(cartItem: CartItem) = store.accept(QuickPurchaseStore.Intent.AddToCart(cartItem))

    /**
     * The sheet's own close and retry controls leave the screen without a result.
     */
    internal fun onDismiss() {
        labelTo(QuickPurchaseOutput.Exit(null))
    }

    /**
     * A system dismiss (back, tap outside, the added-to-cart notice running out) also leaves
     * without a result.
     */
    internal fun onBackPressed() {
        labelTo(QuickPurchaseOutput.Exit(null))
    }

    internal fun onProduct(article: String, size: String?) {
        labelTo(QuickPurchaseOutput.OnProduct(article, size))
    }

    internal fun onShare(cartItem: CartItem) = store.accept(QuickPurchaseStore.Intent.Share(cartItem))

    internal fun onPickUp(cartItem: CartItem) = store.accept(QuickPurchaseStore.Intent.PickUp(cartItem))

    /**
     * tryEmit never suspends. With no collector the event is lost. While one is collecting, the
     * single extra buffer slot holds one pending event, and later ones are dropped until it is
     * taken.
     */
    private fun labelTo(event: QuickPurchaseOutput) = localEvents.tryEmit(event)

    interface Factory {
        fun create(instanceKeeper: InstanceKeeper, source: CheckProductSource): QuickPurchaseProductViewModelImpl
    }
}
