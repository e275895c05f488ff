/*
 * Connects a user documents store to the motivation screen. The store comes from the instance
 * keeper via StoreProvider, and its state is mapped by MotivationStateMapper into state. Store
 * labels become events through toEvent and are merged with locally emitted events. onRetryClick
 * sends Retry to the store, while close emits Exit without touching the store.
 */
package ru.dalvoza.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.merge
import ru.dalvoza.domain.UserDocumentsStore
import ru.dalvoza.domain.UserDocumentsStoreFactory
import storekeeper.getOrCreateStore
import mvi.asValue

class DefaultMotivationViewModel @AssistedInject internal constructor(
    internal val storeFactory: UserDocumentsStoreFactory.Provider,
    internal val resourceManager: MotivationView,
    @Assisted instanceKeeper: InstanceKeeper,
) : MotivationViewModel {

    private val store = instanceKeeper.getOrCreateStore(StoreProvider(this))
    internal val intents = MutableSharedFlow<MotivationViewModel.Event>(extraBufferCapacity = 1)

    /**
     * flatMapConcat collects each label's event flow to its end before starting the next label.
     * Exit from close passes through intents directly.
     */
    override val events = merge(
        store.labels.flatMapConcat { label -> label.toEvent() },
        intents
    )
    override val state = store.asValue().map(MotivationStateMapper(this))

    /**
     * Loads the documents again after an error.
     */
    fun onRetryClick() {
        store.accept(UserDocumentsStore.Intent2.Retry)
    }

    override fun close() {
        intents.tryEmit(MotivationViewModel.Event.Exit)
    }

    @AssistedFactory
    fun interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper
        ): DefaultMotivationViewModel
    }
}
