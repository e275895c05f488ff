package screen

import text.Badge

/**
 * What a screen shows: its title, its state and what the back button does.
 */
data class ScreenModel<T>(
    val title: Badge,
    val state: T,
    val onBackPressed: () -> Unit,
)
