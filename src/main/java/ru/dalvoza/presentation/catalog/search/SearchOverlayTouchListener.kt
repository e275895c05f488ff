package ru.dalvoza.presentation.catalog.search

/**
 * The touch listener of the overlay that covers the catalog while searching: lifting the finger
 * on it goes back.
 */
typealias SearchOverlayTouchListener = SearchTouchListener
