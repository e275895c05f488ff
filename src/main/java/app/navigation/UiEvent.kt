package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * A back or close press from a screen's UI; the router closes the current screen for each.
 */
enum class UiEvent : Command {
    BACK, Back, CLOSE
}
