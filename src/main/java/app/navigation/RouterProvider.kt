/*
 * Exposes a RouterRoot both as a property and through a function that returns it.
 */
package app.navigation

interface RouterProvider {
    val root: RouterRoot

    fun root(): RouterRoot = root
}
