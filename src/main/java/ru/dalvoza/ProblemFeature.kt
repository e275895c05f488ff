package ru.dalvoza

/**
 * The problem screen as a feature of the registry: the reclamation flow asks it for the factory of
 * the screen where the customer describes what happened. [ProblemRouterHolder] keeps that factory.
 */
interface ProblemFeature {
    fun problemFragmentFactory(): ProblemFragmentFactory
}

/** The registered problem feature: the factory that [ProblemRouterHolder] holds. */
class ProblemFeatureImpl(private val holder: RouterProvider = ProblemRouterHolder()) : ProblemFeature, RouterProvider by holder {
    override fun problemFragmentFactory(): ProblemFragmentFactory = getRouter()
}
