/*
 * Builds one of three Context-based objects on each get(), chosen by switchId and fed from the
 * same context provider.
 */
package analytics.di

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import provision.ProvisionChecks
import ru.dalvoza.presentation.AmountFormatter
import ru.dalvoza.presentation.catalog.product_scanner.ProductView

class ContextProviderFactory
constructor(
    contextProvider: injection.Provider<*>,
    private val switchId: Int,
) : injection.Factory {
    private val contextProvider: inject.Provider<*> = contextProvider

    override fun get(): Any =
        when (switchId) {
            // Returns the WorkManager for the context, only after ProvisionChecks has accepted it.
            0 -> {
                val workManager = WorkManagerImpl.getInstance(contextProvider.get() as Context)
                ProvisionChecks.requireProvided(workManager)
                workManager
            }
            // 1 and the else branch construct a new object per call, and any switchId other than 0
            // or 1 yields a ProductView.
            1 -> AmountFormatter(contextProvider.get() as Context)
            else -> ProductView(contextProvider.get() as Context)
        }
}
