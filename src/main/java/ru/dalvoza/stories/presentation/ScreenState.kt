/*
 * UI states of the stories screen: loading, an error with a retry callback, or ready with the
 * banner list, selected index and callbacks the UI invokes.
 */
package ru.dalvoza.stories.presentation

import kotlinx.collections.immutable.ImmutableList

sealed interface ScreenState {

    object LoadingState : ScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ScreenState

    data class Ready(
        val selectedIndex: Int,
        val banners: ImmutableList<Banner>,
        val onHistoryAddId: (id: String) -> Unit,
        val onComplete: () -> Unit,
        val onBannerClick: (id: String) -> Unit
    ) : ScreenState
}
