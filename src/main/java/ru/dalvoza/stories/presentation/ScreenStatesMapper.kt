/*
 * Converts store state into screen state, turning Ready banners into sorted slide models and
 * wiring UI callbacks back to the view model. Retry and history callbacks send intents to the view
 * model's store, while completion and banner clicks emit Intent2 events on its events flow. Each
 * callback captures the state it was built from.
 */
package ru.dalvoza.stories.presentation

import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.stories.domain.StoriesStore

internal class ScreenStatesMapper(
    private val viewModel: StoriesViewModelImpl
) : (StoriesStore.State) -> ScreenState {
    override fun invoke(state: StoriesStore.State): ScreenState {
        return when (state) {
            is StoriesStore.State.Loading -> ScreenState.LoadingState
            is StoriesStore.State.Error -> ScreenState.Error(
                error = state.error,
                onRetryClick = { viewModel.store.accept(StoriesStore.Intent.LoadBanners) }
            )
            is StoriesStore.State.Ready -> {
                // The comparator is built from the whole state, and this one sorted list feeds
                // both the slide models and the selected index, so the two stay aligned.
                val sortedBanners: List<ru.dalvoza.domain.promotion.Banner> = state.banners.sortedWith(BannerOrderComparator(state))
                val sortedBannerViewModels: List<Banner> = sortedBanners.map { banner ->
                    // A banner whose image carries a link is shown as a video, otherwise as an image
                    if (banner.image.caption.isNullOrEmpty().not()) {
                        Banner.Video(
                            id = banner.id,
                            url = banner.image.caption!!,
                            buttonName = banner.settings?.button?.buttonName
                        )
                    } else {
                        // A missing settings object or duration falls back to 3000.
                        Banner.Image(
                            id = banner.id,
                            image = banner.image,
                            buttonName = banner.settings?.button?.buttonName,
                            duration = banner.settings?.duration ?: 3000L
                        )
                    }

                }
                // indexOf compares domain banners with equals, so this is -1 when the selected
                // banner is not in the list.
                val selectedBannerIndex = sortedBanners.indexOf(state.selectedBanner)
                ScreenState.Ready(
                    selectedIndex = selectedBannerIndex,
                    banners = sortedBannerViewModels.toImmutableList(),
                    onHistoryAddId = { bannerId ->
                        viewModel.store.accept(StoriesStore.Intent.AddToHistory(bannerId))
                    },
                    onComplete = {
                        viewModel.events.tryEmit(StoriesViewModel.Intent2.Exit)
                    },
                    onBannerClick = { bannerId ->
                        val banner: ru.dalvoza.domain.promotion.Banner? =
                            state.banners.firstOrNull { banner: ru.dalvoza.domain.promotion.Banner ->
                                banner.id == bannerId
                            }
                        if (banner != null) {
                            // The lookup goes by id over the unsorted state list, so the first
                            // match wins and an unknown id emits nothing; tryEmit's result is
                            // ignored, so a refused event is not retried.
                            viewModel.events.tryEmit(StoriesViewModel.Intent2.OnBannerClick(banner))
                        }
                    }
                )
            }
        }
    }
}
