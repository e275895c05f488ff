package ru.dalvoza.stories.ui

import ru.dalvoza.stories.presentation.Banner

// Загрузчик изображения баннера
class BannerImageLoader(
    private val banner: Banner,
    private val screenWidthPx: Int
) : () -> Any {
    /**
     * Throws ClassCastException for any banner that is not a Banner.Image.
     */
    override fun invoke(): Any = (banner as Banner.Image).image.urlForWidth(screenWidthPx)
}
