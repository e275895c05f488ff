package app.navigation

/**
 * If screen is not a We.a_2, both navigators skip the command without error.
 */
class ReplaceStack(val screen: A3.k_2) : Xe.a_2
