package ru.dalvoza.data.shop

/**
 * A metro station in outlet answers; same shape as [Metro].
 */
typealias MetroStation = Metro
