package ru.dalvoza.domain.promotion

/**
 * How the home screen draws a banner place.
 */
enum class BannerView {
    STORIES,
    SLIDER,
    TAGS,
    PRODUCTS,
    FOUR_DIFF_BANNERS,
    THREE_DIFF_BANNERS,
    FOUR_BANNERS,
    THREE_BANNERS,
    SMALL_BANNERS,
}
