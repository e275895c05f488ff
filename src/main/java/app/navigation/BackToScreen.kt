package app.navigation

/**
 * Matching uses the class of screen's fragment, not the instance or a tag.
 */
class BackToScreen(
    val screen: A3.k_2
) : Xe.a_2
