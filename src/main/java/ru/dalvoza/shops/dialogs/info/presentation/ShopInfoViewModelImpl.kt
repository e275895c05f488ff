/*
 * Turns a shop-info store into UI state and one-shot actions for a shop dialog. The store is kept
 * in the component's instance keeper. Its state is mapped into InfoState variants that carry click
 * callbacks, and each callback emits an InfoAction into a shared flow exposed as actions.
 */
package ru.dalvoza.shops.dialogs.info.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.info.domain.ShopInfoStore
import ru.dalvoza.shops.dialogs.info.domain.ShopInfoStoreFactory
import mvi.asValue

class ShopInfoViewModelImpl(
    private val storeFactory: ShopInfoStoreFactory.Factory,
    dispatchers: SharedInstanceHolder,
    private val componentContext: ComponentContext,
    private val shop: Shop,

    ) : InfoViewModel, ComponentContext by componentContext {
    interface Factory {
        fun create(componentContext: ComponentContext, shop: Shop): ShopInfoViewModelImpl
    }

    /**
     * The instance keeper reuses this store while it is retained, instead of building a new one
     * from shop.
     */
    internal val store = componentContext.instanceKeeper.getStore {
        storeFactory.create(shop).create()
    }
    /**
     * There is no replay, so actions emitted with no collector are lost. One extra slot lets
     * tryEmit succeed when a collector lags by one; beyond that the action is dropped and the
     * false result is ignored.
     */
    private val intents = MutableSharedFlow<InfoViewModel.InfoAction>(extraBufferCapacity = 1)

    init {
        // CREATE_DESTROY keeps the binding active from the lifecycle's create to its destroy.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.main) {
            // Labels are collected but not handled here
            store.labels bindTo { }
        }
    }

    /**
     * Both states get the same callbacks, so only the variant tells the UI whether the shop is
     * preloaded or ready.
     */
    private val screenStates = store.asValue().map { state -> when (state) {
        is ShopInfoStore.State.Preloaded -> InfoState.Preloaded(state.shop ,
            onPhoto = ::onPhoto,
            onMakeRoute = ::makeRoute,
            onHowToGetThere = ::howToGetThere,
            onShop = ::toDetail,
            onPromotion = ::copyPromotion)
        is ShopInfoStore.State.Ready -> InfoState.Ready(state.shop,
            onPhoto = ::onPhoto,
            onMakeRoute = ::makeRoute,
            onHowToGetThere = ::howToGetThere,
            onShop = ::toDetail,
            onPromotion = ::copyPromotion)

    } }

    override val actions: Flow<InfoViewModel.InfoAction> = intents


    override val state: Value<InfoState> = screenStates

    private fun onPhoto(photos: List<ru.dalvoza.domain.common.Image>, position: Int) {
        intents.tryEmit(InfoViewModel.InfoAction.OnPhoto(photos, position))
    }

    private fun makeRoute() {
        // The shop is read from the store's current state at click time, not from the constructor
        // argument.
        intents.tryEmit(InfoViewModel.InfoAction.MakeRoute(store.state.shop))
    }

    private fun howToGetThere() {
        intents.tryEmit(InfoViewModel.InfoAction.HowToGetThere(store.state.shop))
    }

    private fun toDetail() {
        intents.tryEmit(InfoViewModel.InfoAction.OnShop(store.state.shop))
    }

    private fun copyPromotion(promotion: PersonalPromotion, code: String) {
        intents.tryEmit(InfoViewModel.InfoAction.CopyPromocode(promotion, code))
    }
}
