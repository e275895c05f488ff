/*
 * Connects the important-dates list store to the screen. The store comes from the instance keeper,
 * and its state is mapped with mapScreenState. Its labels are merged with the screen's click
 * intents into one labels flow. A coroutine scope owned by the view model listens for repository
 * date events and sends Refresh for each one, until dispose cancels that scope.
 */
package ru.dalvoza.syrinix.main.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import mvi.asValue
import ru.dalvoza.data.syrinix.ImportantDateRepositoryHolder
import ru.dalvoza.syrinix.main.domain.ImportantDateListStore
import ru.dalvoza.syrinix.main.domain.ImportantDateListStoreFactory
import storekeeper.getOrCreateStore

/**
 * The important dates list: the store's state as screen state, its labels and the screen's clicks
 * as intents. The list loads again whenever a date is created or deleted.
 */
class ImportantDateListViewModelImpl internal constructor(
    internal val storeFactory: ImportantDateListStoreFactory.Factory,
    internal val resourceManager: ImportantDateListModule,
    instanceKeeper: InstanceKeeper,
) : ImportantDateListViewModel {

    internal fun storeFactoryProvider(): ImportantDateListStoreFactory = storeFactory.create()

    internal val feature: ImportantDateListStore = instanceKeeper.getOrCreateStore { createStore() }

    /**
     * One event can wait for the collector; with no collector, events are lost.
     */
    internal val intents = MutableSharedFlow<ImportantDateListViewModel.Intent>(extraBufferCapacity = 1)

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; Main.immediate runs launched
     * work at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Declared after feature because it reads feature during construction; moving it above would
     * read an unset property.
     */
    override val state: Value<ScreenState> = feature.asValue().map { mapScreenState(it) }

    /**
     * flatMapConcat turns store labels into intents one at a time. merge interleaves them with
     * click intents in arrival order. Click intents reach only collectors that are present when
     * they are emitted.
     */
    override val labels: Flow<ImportantDateListViewModel.Intent> = merge(
        feature.labels.flatMapConcat { it.labelsFlow() },
        intents,
    )

    /**
     * Starts at construction and collects until dispose cancels the scope; every event, whatever
     * its content, sends one Refresh.
     */
    init {
        scope.launch {
            ImportantDateRepositoryHolder.repository.getDateEvents().collect {
                feature.accept(ImportantDateListStore.Intent.Refresh)
            }
        }
    }

    fun onRetryClick() {
        feature.accept(ImportantDateListStore.Intent.Refresh)
    }

    override fun onBackPressed() {
        // tryEmit never suspends: when the one-slot buffer is full it returns false and the intent
        // is dropped, and the result is ignored here.
        intents.tryEmit(ImportantDateListViewModel.Intent.Retry)
    }

    /**
     * Only stops the date-event listener and any pending scope work; the store itself is left as
     * it is.
     */
    override fun dispose() {
        scope.cancel()
    }

    fun interface Factory {
        fun create(instanceKeeper: InstanceKeeper): ImportantDateListViewModelImpl
    }
}
