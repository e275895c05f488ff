package catalog

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class EmptyObservableUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) :
        c_2<EmptyObservableUseCase> {

    val dataSourceProvider: a_2<CatalogDataSource> = catalogDataSource;

    /**
     * Each call builds a new use case with the holder's current data source.
     */
    override fun get(): EmptyObservableUseCase {
        return EmptyObservableUseCase(
                dataSourceProvider.get())
    }

}
