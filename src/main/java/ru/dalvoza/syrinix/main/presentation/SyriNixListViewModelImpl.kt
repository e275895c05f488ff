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
import ru.dalvoza.data.syrinix.SyriNixRepositoryHolder
import ru.dalvoza.syrinix.main.domain.SyriNixListStore
import ru.dalvoza.syrinix.main.domain.SyriNixListStoreFactory
import storekeeper.getOrCreateStore

/**
 * The important dates list: the store's state as screen state, its labels and the screen's clicks
 * as intents. The list loads again whenever a date is created or deleted.
 */
class SyriNixListViewModelImpl internal constructor(
    internal val storeFactory: SyriNixListStoreFactory.Factory,
    internal val resourceManager: SyriNixListModule,
    instanceKeeper: InstanceKeeper,
) : SyriNixListViewModel {

    internal fun storeFactoryProvider(): SyriNixListStoreFactory = storeFactory.create()

    internal val feature: SyriNixListStore = instanceKeeper.getOrCreateStore { createStore() }

    /**
     * One event can wait for the collector; with no collector, events are lost.
     */
    internal val intents = MutableSharedFlow<SyriNixListViewModel.Intent>(extraBufferCapacity = 1)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override val state: Value<ScreenState> = feature.asValue().map { mapScreenState(it) }

    override val labels: Flow<SyriNixListViewModel.Intent> = merge(
        feature.labels.flatMapConcat { it.labelsFlow() },
        intents,
    )

    init {
        scope.launch {
            SyriNixRepositoryHolder.repository.getDateEvents().collect {
                feature.accept(SyriNixListStore.Intent.Refresh)
            }
        }
    }

    fun onRetryClick() {
        feature.accept(SyriNixListStore.Intent.Refresh)
    }

    override fun onBackPressed() {
        intents.tryEmit(SyriNixListViewModel.Intent.Retry)
    }

    override fun dispose() {
        scope.cancel()
    }

    fun interface Factory {
        fun create(instanceKeeper: InstanceKeeper): SyriNixListViewModelImpl
    }
}
