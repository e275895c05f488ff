package ru.dalvoza.presentation.base.navigation

/**
 * The back press handler under the name some screens implement it by; the navigator finds both.
 */
typealias OnBackPressedListener = BackPressHandler
