package ru.pridano.design.compose.designsystem.card

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.NumberFormatterProvider

/**
 * Фабрика для создания [PricedItemCardContext]
 */
class BaseItemCardFactory(
    context: L8.g_2<Context>
) : L8.c_2<PricedItemCardContext> {

    private val contextProvider: d9.a_2<Context> = context

    private val priceFormatterProvider: d9.a_2<NumberFormatter> = NumberFormatterProvider

    /**
     * Each call builds a new PricedItemCardContext and reads both providers again, so nothing is
     * cached.
     */
    override fun get(): PricedItemCardContext {
        return PricedItemCardContext(
            context = contextProvider.get(),
            priceFormatter = priceFormatterProvider.get()
        )
    }
}
