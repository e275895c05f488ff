package ru.dalvoza.detail.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.getOrCreate
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.asValue
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.detail.domain.ShopDetailStore
import ru.dalvoza.detail.domain.ShopDetailStoreFactory
import ru.dalvoza.detail.domain.ShopDetailStoreWrapper

/**
 * The shop detail screen's component: the store is kept in the instance keeper, its states are
 * mapped to screen states, and clicks and the store's labels become outputs for the fragment.
 */
class ShopDetailViewModelImpl internal constructor(
    internal val storeFactory: ShopDetailStoreFactory.Factory,
    componentContext: ComponentContext,
    internal val shopId: String,
) : ShopDetailComponent, ComponentContext by componentContext {

    interface Factory {
        fun create(componentContext: ComponentContext, shopId: String): ShopDetailComponent
    }

    /**
     * With extraBufferCapacity 1, tryEmit succeeds without a waiting collector; there is no
     * replay, so outputs sent while nothing collects are not kept.
     */
    internal val intents = MutableSharedFlow<ShopDetailComponent.ShopDetailOutput>(extraBufferCapacity = 1)

    internal val store: ShopDetailStore =
        instanceKeeper.getOrCreate(ShopDetailStoreWrapper::class) {
            StoreFactoryLambda(this)() as ShopDetailStoreWrapper
        }.store

    override val outputs: Flow<ShopDetailComponent.ShopDetailOutput> = intents

    override val states: Value<ScreenState> = store.asValue().map(ScreenStatesMapper(this))

    init {
        // Labels are forwarded only between lifecycle create and destroy.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, CoroutineDefaults.dispatcher, BindBlock(this))
    }

    override fun onRouteClicked() {
        onMakeRoute()
    }

    /**
     * The route needs the shop and the user location, so it is sent only while the state is Ready.
     */
    fun onMakeRoute() {
        val state = store.state
        if (state is ShopDetailStore.State.Ready) {
            intents.tryEmit(ShopDetailComponent.ShopDetailOutput.MakeRouteOutput(state.shop, state.userLocation))
        }
    }

    override fun onBackPressed() {
        intents.tryEmit(ShopDetailComponent.ShopDetailOutput.ExitOutput)
    }
}
