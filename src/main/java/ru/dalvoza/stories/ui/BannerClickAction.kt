package ru.dalvoza.stories.ui

import ru.dalvoza.stories.presentation.Banner
import ru.dalvoza.stories.presentation.ScreenState

// Обработчик клика по баннеру
class BannerClickAction(
    private val state: ScreenState,
    private val banner: Banner
) : () -> Unit {
    /**
     * Throws ClassCastException unless the state is Ready.
     */
    override fun invoke() {
        (state as ScreenState.Ready).onBannerClick(banner.id)
    }
}
