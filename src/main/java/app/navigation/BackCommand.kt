package app.navigation

/**
 * FragmentNavigator uses inclusive to choose an immediate pop, and LegacyNavigator ignores it.
 */
class BackCommand(val inclusive: Boolean) : Xe.a_2
