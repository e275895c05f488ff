package app.navigation

interface RouterProvider {
    fun root() : RouterRoot
}
