package ru.dalvoza.data.shop

/**
 * A metro station in pickup point answers; same shape as [Metro].
 */
typealias MetroResponse = Metro
