package resourcesdi

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.presentation.MotivationView

/**
 * Builds what the graph makes from the application context on every get(). The index is the
 * binding's number in the graph; this factory serves binding 2, the motivation view.
 */
class ContextResourcesFactory(
    private val contextProvider: Provider<Context>,
    private val index: Int
) : Factory<MotivationView> {
    override fun get(): MotivationView = MotivationView(contextProvider.get())
}
