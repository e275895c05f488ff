package router

import app.navigation.FavoriteErrorConsumer
import com.github.terrakok.cicerone.Command

/**
 * Returns the tab to its first screen: the navigator pops the tab's whole back stack for it.
 */
val BackToRootCommand: Command = FavoriteErrorConsumer()
