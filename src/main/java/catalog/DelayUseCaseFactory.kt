package catalog

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class DelayUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) : c_2<DelayUseCase> {

    val dataSourceProvider: a_2<CatalogDataSource> = catalogDataSource;

    /**
     * A new use case per call, using the holder's data source at that moment.
     */
    override fun get(): DelayUseCase {
        return DelayUseCase(
                dataSourceProvider.get())
    }

}
