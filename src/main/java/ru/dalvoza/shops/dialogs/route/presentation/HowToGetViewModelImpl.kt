/*
 * Connects a route store to the dialog's UI. The store's states are turned into ScreenState
 * values. Their callbacks push intents into a shared flow, which the host reads through intents.
 * The store's labels are bound for the create-to-destroy span of the component lifecycle, on the
 * dispatcher that is passed in.
 */
package ru.dalvoza.shops.dialogs.route.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.asValue
import storekeeper.getOrCreateStore
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.route.domain.HowToGetStore
import ru.dalvoza.shops.dialogs.route.domain.HowToGetStoreFactory
import ru.dalvoza.shops.dialogs.route.domain.HowToGetStoreImpl
import ru.dalvoza.shops.dialogs.route.presentation.HowToGetComponent.Intent2

internal class HowToGetViewModelImpl(
    private val storeFactory: HowToGetStoreFactory.Creator,
    dispatchers: CoroutineDefaults,
    private val componentContext: ComponentContext,
    private val shop: Shop
) : ComponentContext by componentContext, HowToGetComponent {

    /**
     * The instance keeper holds the store under the HowToGetStore::class key, and the lambda
     * builds it from shop through storeFactory.
     */
    private val store: HowToGetStore =
        componentContext.instanceKeeper.getOrCreateStore(HowToGetStore::class) { HowToGetStoreImpl(storeFactory.create(shop)) }

    /**
     * The flow has no replay, so an intent emitted while nobody collects is lost. With a
     * collector, one intent can wait in the buffer; a second tryEmit before that one is taken
     * returns false, and that intent is dropped.
     */
    private val intentSource = MutableSharedFlow<Intent2>(extraBufferCapacity = 1)
    override val intents: Flow<Intent2>
        get() = intentSource

    init {
        bind(
            componentContext.lifecycle,
            BinderLifecycleMode.CREATE_DESTROY,
            dispatchers.dispatcher
        ) {
            // Labels are collected but not handled here.
            store.labels bindTo { }
        }
    }

    /**
     * Both store states map to the same callbacks; only the ScreenState subtype differs, so the
     * view can tell preloaded from ready.
     */
    override val states: Value<ScreenState> = store.asValue()
        .map { state ->
            when (state) {
                is HowToGetStore.State.Preloaded -> ScreenState.Preloaded(
                    state.shop,
                    onMakeRoute = ::onMakeRoute,
                    onPhotoClicked = ::onPhotoClicked
                )

                is HowToGetStore.State.Ready -> ScreenState.Ready(
                    state.shop,
                    onMakeRoute = ::onMakeRoute,
                    onPhotoClicked = ::onPhotoClicked
                )
            }
        }

    private fun onMakeRoute() {
        // The shop comes from the store's state at click time, not from the constructor's shop, so
        // the intent carries whatever shop the store holds now.
        intentSource.tryEmit(Intent2.MakeRoute(store.state.shop))
    }

    private fun onPhotoClicked(photos: List<Image>, position: Int) {
        intentSource.tryEmit(Intent2.PhotoClicked(photos, position))
    }

    /**
     * create takes only the per-dialog inputs, the context and the shop; the other constructor
     * arguments are not part of it.
     */
    interface Factory {
        fun create(componentContext: ComponentContext, shop: Shop): HowToGetViewModelImpl
    }
}
