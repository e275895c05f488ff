package catalog

import dagger.internal.Factory as c_2
import javax.inject.Provider as a_2
import ru.dalvoza.di.AuthComponent.CatalogDataSourceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource

class CompletableDelayTwoUseCaseFactory(catalogDataSource: CatalogDataSourceHolder) :
        c_2<CompletableDelayTwoUseCase> {

    val dataSourceProvider: a_2<CatalogDataSource> = catalogDataSource;

    /**
     * Every call yields a new instance; the data source is fetched from the holder at call time.
     */
    override fun get(): CompletableDelayTwoUseCase {
        return CompletableDelayTwoUseCase(
                dataSourceProvider.get())
    }

}
