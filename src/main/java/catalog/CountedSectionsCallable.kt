package catalog

import java.util.concurrent.Callable

/**
 * The sample sections when one is asked for by count 1, else none.
 */
class CountedSectionsCallable(private val params: CountedDelayTaskUseCase.Params) : Callable<List<ProductSection>> {
    override fun call(): List<ProductSection> = if (params.count == 1) SampleSections.sections else emptyList()
}
