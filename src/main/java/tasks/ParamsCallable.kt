package tasks

import catalog.CountedDelayUseCase
import catalog.ProductSection
import catalog.SampleSections
import java.util.concurrent.Callable

/**
 * Sample sections for [params]: all of them when count is 1, none otherwise. [type] names the caller's binding
 * (3: the counted delay use case).
 */
class ParamsCallable(
    private val params: CountedDelayUseCase.Params,
    private val type: Int,
) : Callable<List<ProductSection>> {
    override fun call(): List<ProductSection> = if (params.count == 1) SampleSections.sections else emptyList()
}
