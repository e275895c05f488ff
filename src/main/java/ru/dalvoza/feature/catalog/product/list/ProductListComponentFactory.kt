/*
 * Builds a DefaultProductListComponent on each create call. It joins the caller's display options,
 * query parameters and callbacks with two dependencies taken from the providers in
 * ProductListDependencies.
 */
package ru.dalvoza.feature.catalog.product.list

import app.ui.catalog.Callback
import app.ui.catalog.ProductClickListener
import app.ui.catalog.ProductFloatListener
import app.ui.catalog.ProductListView
import app.component.ComponentHost
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.sort.ProductsSort

internal class ProductListComponentFactory(
    val delegateFactory: ProductListDependencies,
) : ProductListView.ProductListComponentFactory {

    /**
     * Each call invokes get() on both providers, so these dependencies are resolved for each
     * component, not when this factory is built. largeCard is passed on as isLargeCard, and sort
     * may be null.
     */
    override fun create(
        largeCard: Boolean,
        segments: List<String>,
        sort: ProductsSort?,
        productsSource: CatalogTarget,
        componentContext: ComponentHost,
        onProductClicked: ProductClickListener,
        onShowCartDialog: ProductFloatListener,
        onGoToCartClicked: Callback,
    ) = DefaultProductListComponent(
        baseItemCardStateFromProduct = delegateFactory.productCardState.get(),
        productListStoreFactory = delegateFactory.productListStoreFactory.get(),
        isLargeCard = largeCard,
        segments = segments,
        sort = sort,
        productsSource = productsSource,
        componentContext = componentContext,
        onProductClicked = onProductClicked,
        onShowCartDialog = onShowCartDialog,
        onGoToCartClicked = onGoToCartClicked,
    )
}
