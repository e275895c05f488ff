package app.navigation

/**
 * tag may be null and is passed unchanged to DialogFragment.showNow.
 */
class ShowDialog(val tag: String?, val screen: A3.k_2) : Xe.a_2
