package orderflow

import app.core.CoreComponent
import dagger.internal.Provider
import ru.dalvoza.di.AuthComponent
import ru.dalvoza.domain.auth.AuthDataSource

/**
 * Graph of the order flow over the core component. It keeps no instances: the auth data source is
 * read from the core component on every get().
 */
class OrderComponentImpl(coreComponent: CoreComponent) {

    /** The core graph's sources the order flow reads. */
    val dataComponent: DataSources = DataSources(coreComponent)

    /** The same sources, under the name the order starter reads them. */
    val authComponent: DataSources
        get() = dataComponent

    class DataSources(coreComponent: CoreComponent) {

        /** The auth data source of the core graph. */
        val apiAdapter: Provider<AuthDataSource> = AuthComponent.AuthDataSourceProvider(coreComponent)

        val authDataSource: Provider<AuthDataSource>
            get() = apiAdapter
    }
}
