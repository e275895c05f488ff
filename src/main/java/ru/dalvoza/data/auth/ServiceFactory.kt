package ru.dalvoza.data.auth

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.region.select.ContextHolder

/**
 * Dagger factory shared by several bindings; [index] picks what get() builds from [provider]'s value.
 * 6: the region screen's ContextHolder over the provided Context.
 */
class ServiceFactory(
    private val provider: Provider<*>,
    private val index: Int,
) : Factory<Any> {
    override fun get(): Any = when (index) {
        6 -> ContextHolder(provider.get() as Context)
        else -> throw IllegalArgumentException("No binding $index")
    }
}
