package ru.dalvoza.feature.catalog.product.list

import javax.inject.Provider
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStoreFactory
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct

/** Providers for the dependencies that [DefaultProductListComponent] gets from the graph. */
internal class ProductListDependencies(
    baseItemCardStateFromProduct: Provider<BaseItemCardStateFromProduct>,
    productListStoreFactory: Provider<ProductListStoreFactory>,
) {
    /**
     * Kept as providers rather than resolved values, so nothing is obtained from them until
     * ProductListComponentFactory.create calls get().
     */
    val productCardState: Provider<BaseItemCardStateFromProduct> = baseItemCardStateFromProduct
    val productListStoreFactory: Provider<ProductListStoreFactory> = productListStoreFactory
}
