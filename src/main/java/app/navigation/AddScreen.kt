package app.navigation

/**
 * Navigators read a tag from screen only when it is a TaggedRouteScreen.
 */
class AddScreen(val screen: A3.k_2) : Xe.a_2
