package app.navigation

/**
 * Has no fields; FragmentNavigator handles it, and LegacyNavigator throws for it.
 */
class ClearStack : Xe.a_2
