package customerdi

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Gives the context read at get(); the index only tells the graph's several context bindings
 * apart.
 */
class ContextFactory(
    private val contextProvider: Provider<Context>,
    private val index: Int
) : Factory<Context> {
    override fun get(): Context = contextProvider.get()
}
