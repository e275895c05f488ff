package catalog

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class SingleDelayUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) :
        c_2<SingleDelayUseCase> {

    val dataSourceProvider: a_2<CatalogDataSource> = catalogDataSource;

    /**
     * Returns a fresh instance per call, reading the data source from the holder then.
     */
    override fun get(): SingleDelayUseCase {
        return SingleDelayUseCase(
                dataSourceProvider.get())
    }

}
