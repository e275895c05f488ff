package ru.dalvoza.domain.promotion

/**
 * The banner group a featured store screen shows, as that screen names it.
 */
typealias BannerPlaceName = BannerGroupName
