/*
 * Gives access to a ProblemFragmentFactory; ProblemRouterHolder returns one held instance.
 */
package ru.dalvoza

interface RouterProvider {
    fun getRouter(): ProblemFragmentFactory
}
