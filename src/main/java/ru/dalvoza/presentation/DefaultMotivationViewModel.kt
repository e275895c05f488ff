package ru.dalvoza.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import ru.dalvoza.domain.UserDocumentsStore
import ru.dalvoza.domain.UserDocumentsStoreFactory
import storekeeper.getOrCreateStore
import mvi.asValue

class DefaultMotivationViewModel @AssistedInject constructor(
    private val storeFactory: UserDocumentsStoreFactory.Provider,
    private val resourceManager: MotivationView,
    @Assisted instanceKeeper: o3.c_2,
) : MotivationViewModel {

    private val store = instanceKeeper.getOrCreateStore { UserDocumentsStore(storeFactory) }
    /**
     * tryEmit never suspends. One event can wait for the collector, and further ones are dropped;
     * with no collector, events are lost.
     */
    private val intents = MutableSharedFlow<MotivationViewModel.Event>(extraBufferCapacity = 1)

    override val labels = merge(
        store.labels.map { label -> label.toEvent() },
        intents
    )
    override val screenStates = store.asValue()
        .map { state ->
            ScreenState(
                isLoading = state is UserDocumentsStore.State.FirstLoading,
                navigationDestination = state.navigationDestination,
                promotionImageHeight = resourceManager.promotionImageHeight,
                documents = (state as? UserDocumentsStore.State.Loaded)?.documents ?: emptyList()
            )
        }

    override fun close() {
        // Lost if nothing collects labels at that moment.
        intents.tryEmit(MotivationViewModel.Event.Exit)
    }

    @AssistedFactory
    fun interface Factory {
        fun create(
            instanceKeeper: o3.c_2
        ): DefaultMotivationViewModel
    }
}
