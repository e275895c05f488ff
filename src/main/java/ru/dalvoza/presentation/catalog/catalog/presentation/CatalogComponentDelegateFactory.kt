package ru.dalvoza.presentation.catalog.catalog.presentation

import android.content.Context
import app.component.DefaultComponentHost
import app.ui.catalog.ProductListView
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory

/**
 * Builds a DefaultCatalogComponent from its providers each time get is called; the host and the
 * route are the per-screen arguments. The context provider may give the sort options themselves or
 * the Context they are read from.
 */
class CatalogComponentDelegateFactory(
    private val storeFactoryProvider: javax.inject.Provider<*>,
    private val contextProvider: javax.inject.Provider<*>,
    private val productListFactoryProvider: javax.inject.Provider<*>,
) {

    fun get(componentContext: DefaultComponentHost, route: CatalogRoute): DefaultCatalogComponent {
        val sortOptions = when (val provided = contextProvider.get()) {
            is SortOptionsViewModel -> provided
            else -> SortOptionsViewModel(provided as Context)
        }
        return DefaultCatalogComponent(
            storeFactoryProvider.get() as CatalogStoreFactory.Factory,
            sortOptions,
            productListFactoryProvider.get() as ProductListView.ProductListComponentFactory,
            componentContext,
            route,
        )
    }
}
