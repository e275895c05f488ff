/*
 * Connects a shop-detail store to the parent component. The store is kept in the instance keeper,
 * its state is mapped into a presentation Value, and its labels become one-shot outputs. Route and
 * back clicks push outputs into the same shared flow, so the parent collects a single stream. With
 * no active collector, or once the one extra buffer slot is full, tryEmit drops the output without
 * suspending.
 */
package ru.dalvoza.detail.presentation

import app.component.ComponentHost
import app.component.DefaultComponentHost
import app.viewmodel.store.getOrCreateStore
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.detail.domain.ShopDetailStore
import ru.dalvoza.detail.domain.ShopDetailStoreFactory

class ShopDetailComponentImpl(
    private val storeFactory: ShopDetailStoreFactory.Factory,
    dispatchers: SharedInstanceHolder,
    componentContext: DefaultComponentHost,
    private val shopId: String
) : ShopDetailComponent, ComponentHost by componentContext {

    interface ShopDetailComponentFactory {
        fun create(componentContext: DefaultComponentHost, shopId: String): ShopDetailComponentImpl
    }

    private val intents = MutableSharedFlow<ShopDetailComponent.ShopDetailOutput>(extraBufferCapacity = 1)
    /**
     * Keyed by the store class, so the factory lambda builds the store from shopId and the
     * delegated stateKeeper only when none is kept yet.
     */
    private val store = componentContext.instanceKeeper.getOrCreateStore(ShopDetailStore::class) {
        storeFactory.create(
            shopId = shopId,
            stateKeeper = stateKeeper
        )
    }

    private val screenStates = store.asValue().map {
        it.toPresentationScreenState()
    }

    init {
        // Labels are forwarded only between lifecycle create and destroy, on
        // CoroutineDefaults.dispatcher.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, CoroutineDefaults.dispatcher) {
            store.labels.map { it.toOutput() } bindTo { output ->
                intents.tryEmit(output)
            }
        }
    }

    override val outputs = intents
    override val states = screenStates

    override fun onRouteClicked() {
        // Only a Ready state carries both the shop and the user location a route needs; in any
        // other state the click emits nothing.
        when (val state = store.state) {
            is ShopDetailStore.State.Ready -> {
                intents.tryEmit(ShopDetailComponent.ShopDetailOutput.MakeRouteOutput(state.shop, state.userLocation))
            }
            else -> {
                return
            }
        }
    }

    override fun onBackPressed() {
        intents.tryEmit(ShopDetailComponent.ShopDetailOutput.ExitOutput)
    }

    /**
     * Covers the four store labels; ExitOutput and MakeRouteOutput come only from onBackPressed
     * and onRouteClicked.
     */
    private fun ShopDetailStore.Label.toOutput() = when (this) {
        is ShopDetailStore.Label.OnShare -> ShopDetailComponent.ShopDetailOutput.ShareOutput(shop)
        is ShopDetailStore.Label.OnShowPhotos -> ShopDetailComponent.ShopDetailOutput.OpenPhotosOutput(photos, position)
        is ShopDetailStore.Label.OnShowPromotion -> ShopDetailComponent.ShopDetailOutput.PromotionOutput(promotion)
        is ShopDetailStore.Label.OnShowHowToGet -> ShopDetailComponent.ShopDetailOutput.HowToGetOutput(shop)
    }
}
