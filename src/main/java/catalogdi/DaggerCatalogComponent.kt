/*
 * Builds the filter screen's presenter. A Builder collects both parent graphs, and build() checks
 * that both are set. inject() then assembles the presenter from the app graph's schedulers and
 * catalog and auth sources, and assigns it to the fragment.
 */
package catalogdi

import app.di4.AppComponent
import domaindi.DomainComponent
import productfilters.GetProductFilters
import ru.dalvoza.domain.catalog.GetFavoriteProducts
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.filters.GetProductsQuantity
import ru.dalvoza.presentation.catalog.product.filter.FiltersFragment
import ru.dalvoza.presentation.catalog.product.filter.FiltersPresenter

/**
 * Graph of the filter screen: the schedulers and the catalog and auth data sources come from the
 * application graph; every use case and the presenter are built anew for each injection.
 */
class DaggerCatalogComponent private constructor(
    private val appComponent: AppComponent,
    private val domainComponent: DomainComponent,
) {

    class Builder {
        private var appComponent: AppComponent? = null
        private var domainComponent: DomainComponent? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun domainComponent(domainComponent: DomainComponent): Builder = apply { this.domainComponent = domainComponent }

        /**
         * Fails with IllegalStateException, naming the missing graph, when either setter was not
         * called before build().
         */
        fun build(): DaggerCatalogComponent = DaggerCatalogComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(domainComponent) { "DomainComponent must be set" },
        )
    }

    /**
     * A fresh GetProducts on each call, paired with a GetFavoriteProducts built from the app
     * graph's auth and catalog sources.
     */
    private fun getProducts(): GetProducts = GetProducts(
        appComponent.catalogDataSource,
        GetFavoriteProducts(appComponent.authDataSource, appComponent.catalogDataSource),
    )

    fun inject(fragment: FiltersFragment) {
        // Replaces any presenter set earlier, so each inject gives the fragment a presenter of its
        // own with its own use cases.
        fragment.presenter = FiltersPresenter(
            appComponent.rxScheduler,
            GetProductFilters(appComponent.catalogDataSource),
            GetProductsQuantity(getProducts()),
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
