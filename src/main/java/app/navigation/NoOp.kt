package app.navigation

/**
 * FragmentNavigator ignores it; LegacyNavigator throws UnsupportedOperationException for it.
 */
class NoOp : Xe.a_2
