/*
 * Holds one ProblemFragmentFactory, created with the holder and returned by every getRouter call.
 */
package ru.dalvoza

class ProblemRouterHolder : RouterProvider {
    private val router = ProblemFragmentFactory()
    override fun getRouter(): ProblemFragmentFactory {
        return router
    }

}
