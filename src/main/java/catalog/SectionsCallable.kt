/*
 * Hands the shared sample sections to code that takes a Callable.
 */
package catalog

import java.util.concurrent.Callable

/**
 * The sample favourite-list sections.
 */
class SectionsCallable : Callable<List<ProductSection>> {
    override fun call(): List<ProductSection> = SampleSections.sections
}
