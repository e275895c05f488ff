package app.navigation

import com.github.terrakok.cicerone.Command

/**
 * FragmentNavigator pops back to and including the fragment shown under tag.
 */
class OrderUseCase(val tag: String) : Command
