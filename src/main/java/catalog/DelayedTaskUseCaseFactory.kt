package catalog

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class DelayedTaskUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) :
        c_2<DelayedTaskUseCase> {

    val dataSourceProvider: a_2<CatalogDataSource> = catalogDataSource;

    /**
     * Each call creates a new use case with the data source the holder gives now.
     */
    override fun get(): DelayedTaskUseCase {
        return DelayedTaskUseCase(
                dataSourceProvider.get())
    }

}
