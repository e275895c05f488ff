/*
 * Dagger factory that builds a new CompletableDelayTwoUseCase on every get, taking the data source
 * from the holder, used as a Provider, each time.
 */
package catalog

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class CompletableDelayTwoUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) :
        Factory<CompletableDelayTwoUseCase> {

    val dataSourceProvider: Provider<CatalogDataSource> = catalogDataSource;

    override fun get(): CompletableDelayTwoUseCase {
        return CompletableDelayTwoUseCase(
                dataSourceProvider.get())
    }

}
