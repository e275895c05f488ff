package ru.dalvoza.feature.catalog.product.list

import javax.inject.Provider as a_2
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStoreFactory
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct

/** Providers for the dependencies that [DefaultProductListComponent] gets from the graph. */
internal class ProductListDependencies(
    baseItemCardStateFromProduct: a_2<BaseItemCardStateFromProduct>,
    productListStoreFactory: a_2<ProductListStoreFactory>,
) {
    /**
     * Kept as a_2 providers rather than resolved values, so nothing is obtained from them until
     * ProductListComponentFactory.create calls get().
     */
    val productCardState: a_2<BaseItemCardStateFromProduct> = baseItemCardStateFromProduct
    val productListStoreFactory: a_2<ProductListStoreFactory> = productListStoreFactory
}
