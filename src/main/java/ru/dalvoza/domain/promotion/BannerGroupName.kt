package ru.dalvoza.domain.promotion

/**
 * The name of a group of banner places (the main screen, the bottom line or a custom group).
 */
typealias BannerGroupName = BannerPlace2
