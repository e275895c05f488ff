package ru.dalvoza

/**
 * The problem screen as a feature of the registry: the reclamation flow asks it for the factory of
 * the screen where the customer describes what happened.
 */
interface ProblemFeature {
    fun problemFragmentFactory(): ProblemFragmentFactory
}
