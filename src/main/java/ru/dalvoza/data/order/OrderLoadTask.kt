/*
 * Callable that chooses its work by type and casts argument to the input that work expects. A type
 * that does not match its argument fails with ClassCastException when called.
 */
package ru.dalvoza.data.order

import catalog.OrderUseCase
import catalog.ProductSection
import catalog.SampleSections
import java.util.concurrent.Callable
import org.threeten.bp.OffsetDateTime
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.AssistantCode

// Type 0 reads the saved assistant code, any other type builds a page of sample sections.
class OrderLoadTask(private val argument: Any, private val type: Int) : Callable<Any> {
    
    override fun call(): Any? {
        return when (type) {
            0 -> loadOrder()
            else -> loadDirectory()
        }
    }
    
    private fun loadOrder(): AssistantCode? {
        return with(argument as OrderRepository) {
            // If no change date is stored, the current time is used, so a returned AssistantCode
            // always has a date. A missing code returns null.
            sharedPreferences.getString("ru.dalvoza.ASSISTANT_CODE", null)
                    ?.let { AssistantCode(it, sharedPreferences.getString("ru.dalvoza.CODE_CHANGE_DATE", null)?.let { date -> OffsetDateTime.parse(date) } ?: OffsetDateTime.now()) }
        }
    }

    private fun loadDirectory(): Page<ProductSection> {
        val params = argument as OrderUseCase.Params
        // Only a request with count 1 gets the sample sections. Any other count, including 0,
        // gives an empty page.
        val sections = if ((params.count == 1)) SampleSections.sections else emptyList()
        // The page's total is the size of the returned list, so 0 for an empty page.
        return Page(sections, sections.size)
    }
}
