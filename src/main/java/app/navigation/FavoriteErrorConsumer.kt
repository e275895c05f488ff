package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * FragmentNavigator pops the whole back stack for it.
 */
class FavoriteErrorConsumer : Command
