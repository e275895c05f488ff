package ru.dalvoza.domain.promotion

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * A place on a screen that shows a set of banners, and how it lays them out.
 */
data class BannerPlace(
    val name: String,
    val description: String,
    val banners: ImmutableList<Banner>,
    val mobileSize: BannerPlaceLayout?,
    val desktopSize: BannerPlaceLayout?,
    val bannerData: BannerData?,
    val placeType: PlaceType,
) {

    val id: String
        get() = name

    val data: BannerData?
        get() = bannerData

    /**
     * The banners split into rows for the tile layouts: a grid value of 2 fills a row, 1 takes
     * half of it. A banner without a grid value fills its row.
     */
    val rows: List<ImmutableList<Banner>>
        get() {
            val grid = bannerData?.grid.orEmpty()
            val rows = mutableListOf<ImmutableList<Banner>>()
            var row = mutableListOf<Banner>()
            var filled = 0
            banners.forEachIndexed { index, banner ->
                row.add(banner)
                filled += grid.getOrNull(index) ?: FULL_ROW
                if (filled >= FULL_ROW) {
                    rows.add(row.toImmutableList())
                    row = mutableListOf()
                    filled = 0
                }
            }
            if (row.isNotEmpty()) rows.add(row.toImmutableList())
            return rows
        }

    enum class PlaceType {
        SINGLE,
        CAROUSEL,
        SLIDER,
        TAGS,
        STORIES,
        PRODUCTS_SLIDER,
        FOUR_COLUMNS_TAILS,
        THREE_COLUMNS_TAILS,
        FOUR_COLUMNS_SLIDER,
        THREE_COLUMNS_SLIDER,
        SMALL_SLIDER,
    }

    private companion object {
        const val FULL_ROW = 2
    }
}
