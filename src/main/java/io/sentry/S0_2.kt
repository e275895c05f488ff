/*
 * A Callable chosen by a: 0 delegates to U0_2.a_2.a(), 1 loads the CartStore, and any other value
 * builds a Page of identifiers from CountedDelayTaskUseCase.Params.
 */
package io.sentry

import catalog.CountedDelayTaskUseCase
import catalog.Identifier
import catalog.SampleSections
import ru.dalvoza.data.cart.CartStore
import ru.dalvoza.domain.common.Page
import java.util.concurrent.Callable

class S0_2(@JvmField val b: Any?, @JvmField val a: Int) : Callable<Any?> {
    override fun call(): Any? {
        return when (a) {
            0 -> (b as U0_2.a_2).a()
            1 -> (b as CartStore).load()
            else -> {
                val params = b as CountedDelayTaskUseCase.Params
                val headliners = SampleSections.sections
                // Only a count of exactly 1 yields the two entries, and any other count gives an
                // empty page of size 0.
                val itemsList = if (params.count == 1) listOf(
                    Identifier("В подарок  \uD83C\uDF81"),
                    Identifier("Для себя  \uD83D\uDE0D")
                ) else emptyList()
                Page(itemsList, itemsList.size)
            }
        }
    }
}
