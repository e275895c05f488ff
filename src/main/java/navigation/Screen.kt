package navigation

/**
 * A destination the routers navigate to.
 */
typealias Screen = com.github.terrakok.cicerone.Screen
