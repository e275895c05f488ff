/*
 * Dagger factory that builds a new ListSectionsUseCase on every get, taking the data source from
 * the holder, used as a Provider, each time.
 */
package catalog

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class ListSectionsUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) :
        Factory<ListSectionsUseCase> {

    val dataSourceProvider: Provider<CatalogDataSource> = catalogDataSource;

    override fun get(): ListSectionsUseCase {
        return ListSectionsUseCase(
                dataSourceProvider.get())
    }

}
