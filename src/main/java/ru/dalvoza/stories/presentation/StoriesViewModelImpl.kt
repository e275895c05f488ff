package ru.dalvoza.stories.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.stories.domain.StoriesStore
import ru.dalvoza.stories.domain.StoriesStoreFactory
import mvi.asValue

/**
 * Builds screen states and one-off events for the stories screen from a StoriesStore.
 */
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
     * The store is kept in the InstanceKeeper, so it survives recreation. The factory runs only
     * when no store is kept, and later selectedBanner and banners are then ignored.
     */
    internal val store: StoriesStore = instanceKeeper.getStore {
        storeFactory.create(
            selectedBanner = selectedBanner,
            banners = banners,
        ).create()
    }

    /**
     * Buffers one event for a busy collector so tryEmit does not fail. With no collector the event
     * is dropped.
     */
    internal val events = MutableSharedFlow<StoriesViewModel.Intent2>(extraBufferCapacity = 1)

    // Метки стора вместе с событиями самой модели
    @OptIn(ExperimentalCoroutinesApi::class)
    override val labels: Flow<StoriesViewModel.Intent2> = merge(
        store.labels.mapLatest { label ->
            when (label) {
                is StoriesStore.Label.StopOnPause -> StoriesViewModel.Intent2.StopOnPause
            }
        },
        events,
    )

    override val screenStates: Value<StoriesViewModel.ImmutableScreenState> =
        store.asValue().map { state ->
            state.toImmutableScreenState
        }

    private val StoriesStore.State.toImmutableScreenState: StoriesViewModel.ImmutableScreenState
        get() {
            return when (val state = this) {
                is StoriesStore.State.Ready -> {
                    // The bound value only narrows the type; fields are read from
                    // state.selectedBanner. Every branch requires selectedMedia to be set,
                    // otherwise it throws. Sorting uses the constructor banners list, not one from
                    // the state.
                    when (val banner = state.selectedBanner) {
                        is BannerStories -> StoriesViewModel.ImmutableScreenState.Stories(
                            id = state.selectedBanner.id,
                            // Сортируем список так, чтобы непросмотренные сторис были в начале
                            storiesBanners = banners.sortedWith(BannerOrderComparator(this)),
                            selectedBannerStoryIndex = state.selectedBannerStoryIndex,
                            selectedMedia = state.selectedBanner.selectedMedia!!,
                            exoPlayerState = state.exoPlayerState
                        )

                        is BannerSingle -> StoriesViewModel.ImmutableScreenState.Single(
                            id = state.selectedBanner.id,
                            selectedMedia = state.selectedBanner.selectedMedia!!
                        )

                        is BannerInfinite -> StoriesViewModel.ImmutableScreenState.Infinite(
                            id = state.selectedBanner.id,
                            selectedMedia = state.selectedBanner.selectedMedia!!
                        )

                    }
                }
            }
        }


    /**
     * Exit goes straight to labels and bypasses the store.
     */
    override fun onExit() {
        events.tryEmit(StoriesViewModel.Intent2.Exit)
    }
}
