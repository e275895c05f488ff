/*
 * Backs the stories screen. The store is kept in the instance keeper, so it outlives configuration
 * changes. Its states are mapped to ScreenState for the UI. Exit requests go out as labels through
 * a shared flow.
 */
package ru.dalvoza.stories.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.stories.domain.StoriesStore
import ru.dalvoza.stories.domain.StoriesStoreFactory
import mvi.asValue

class StoriesViewModelImpl(
    internal val storeFactory: StoriesStoreFactory.Factory,
    instanceKeeper: InstanceKeeper,
    internal val selectedBanner: Banner,
    internal val banners: List<Banner>,
) : StoriesViewModel {
    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            selectedBanner: Banner,
            banners: List<Banner>
        ): StoriesViewModelImpl
    }

    /**
     * Store must stay declared before states, because property initializers run in order and
     * states reads it.
     */
    internal val store: StoriesStore = instanceKeeper.getStore(StoreLambda(this))

    /**
     * With no replay, an Exit sent while nothing collects is lost. The single buffer slot lets
     * tryEmit succeed for one pending event while a collector is busy.
     */
    internal val events = MutableSharedFlow<StoriesViewModel.Intent2>(extraBufferCapacity = 1)

    /**
     * The store publishes no label the screen acts on, so labels are the model's own events.
     */
    override val labels: Flow<StoriesViewModel.Intent2> = events

    override val states: Value<ScreenState> = store.asValue().map(ScreenStatesMapper(this))

    override fun onExit() {
        events.tryEmit(StoriesViewModel.Intent2.Exit)
    }
}
