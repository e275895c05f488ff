/*
 * Dagger-style factory that builds a new PricedItemCardContext on every get(), pairing the
 * injected Context with a number formatter.
 */
package ru.pridano.design.compose.designsystem.card

import android.content.Context
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.NumberFormatterProvider

/**
 * Фабрика для создания [PricedItemCardContext]
 */
class BaseItemCardFactory(
    context: dagger.internal.Provider<Context>
) : dagger.internal.Factory<PricedItemCardContext> {

    private val contextProvider: javax.inject.Provider<Context> = context

    /**
     * Not injected: the formatter always comes from NumberFormatterProvider, used directly as a
     * provider.
     */
    private val priceFormatterProvider: javax.inject.Provider<NumberFormatter> = NumberFormatterProvider

    override fun get(): PricedItemCardContext {
        return PricedItemCardContext(
            context = contextProvider.get(),
            priceFormatter = priceFormatterProvider.get()
        )
    }
}
