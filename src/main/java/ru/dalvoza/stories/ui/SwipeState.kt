package ru.dalvoza.stories.ui

/**
 * Anchors of the stories screen's vertical swipe: Open at rest, Closed once dragged down by the
 * screen height.
 */
enum class SwipeState {
    Open,
    Closed,
}
