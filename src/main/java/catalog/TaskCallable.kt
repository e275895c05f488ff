package catalog

import java.util.concurrent.Callable

/**
 * The sample favourite-list sections, for the delayed task use case.
 */
class TaskCallable : Callable<List<ProductSection>> {
    override fun call(): List<ProductSection> = SampleSections.sections
}
