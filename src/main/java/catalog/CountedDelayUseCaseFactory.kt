package catalog

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class CountedDelayUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) :
        c_2<CountedDelayUseCase> {

    val dataSourceProvider: a_2<CatalogDataSource> = catalogDataSource;

    /**
     * A new use case per call, built with the holder's data source at that moment.
     */
    override fun get(): CountedDelayUseCase {
        return CountedDelayUseCase(
                dataSourceProvider.get()
        )
    }

}
