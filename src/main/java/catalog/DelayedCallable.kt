package catalog

import java.util.concurrent.Callable

/**
 * The sample favourite-list sections, for the delayed list use case.
 */
class DelayedCallable : Callable<List<ProductSection>> {
    override fun call(): List<ProductSection> = SampleSections.sections
}
