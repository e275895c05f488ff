package ru.dalvoza.presentation.choose

/**
 * The two screens of the address chooser: the map and the text search.
 */
enum class AddressChooseScreen {
    MAP,
    SEARCH,
}
