package ru.dalvoza.data.promotion

import ru.dalvoza.domain.promotion.BannerPlace

object BannerPlaceInteractionMapper {

    /**
     * A place without banners maps to no interaction; new banners in a place make a new one.
     */
    fun toInteraction(bannerPlace: BannerPlace): BannerPlaceInteraction? {
        if (bannerPlace.banners.isEmpty()) return null
        return BannerPlaceInteraction(bannerPlace.name, bannerPlace.banners.map { it.id })
    }
}
