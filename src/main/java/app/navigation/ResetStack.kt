package app.navigation

/**
 * Has no fields; only FragmentNavigator handles it, and LegacyNavigator throws for it.
 */
class ResetStack : Xe.a_2
