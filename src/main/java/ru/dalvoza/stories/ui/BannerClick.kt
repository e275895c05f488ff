package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.ScreenState

/**
 * Assumes Ready; any other state throws ClassCastException. Also marks the story held.
 */
@Composable
internal fun BannerClick(
    state: ScreenState,
    banner: Banner,
    isTouching: MutableState<Boolean>
): () -> Unit = {
    (state as ScreenState.Ready).onBannerClick(banner.id)
    isTouching.value = true
}
