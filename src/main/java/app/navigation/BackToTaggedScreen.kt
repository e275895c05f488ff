package app.navigation

/**
 * tag finds the fragment to return to, and screen is then shown as an opaque modal.
 */
class BackToTaggedScreen(
    val tag: String,
    val screen: A3.k_2
) : Xe.a_2
