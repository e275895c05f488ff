package ru.dalvoza.presentation.base.navigation

/**
 * A screen that handles the back press itself; onBackPressed returns true when it consumed it.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean

    /**
     * The navigator's entry point; it asks onBackPressed.
     */
    fun handleBackPress(): Boolean = onBackPressed()
}
