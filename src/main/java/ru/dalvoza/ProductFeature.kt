package ru.dalvoza

import addtocart.CatalogAddProductToCartRouter
import app.analytics.OpenSource
import ru.dalvoza.customer.presentation.AppCoordinator
import ru.dalvoza.customer.presentation.CheckoutCoordinator
import ru.dalvoza.customer.presentation.ProductFeatureConfigImpl
import ru.dalvoza.di.ProductInjector
import ru.dalvoza.di.ProductPresenterFactory
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.AddProductToCartDialogRouter
import ru.dalvoza.presentation.product.Selection2

/**
 * The product screen's feature in the customer app: its configuration, its navigator, its
 * presenter factory, the add-to-cart dialog of the product cards, and the full-screen photo preview. The factory is built on
 * first use, since the app's components are set up after the features are registered.
 */
class ProductFeature(
    navigator: ProductNavigator = ProductNavigatorImpl(ProductFeatureConfigImpl(), CheckoutCoordinator(AppCoordinator()))
) : ProductFeatureConfig by ProductFeatureConfigImpl(), ProductNavigator by navigator, ProductPresenterFactory,
    CatalogAddProductToCartRouter by AddProductToCartDialogRouter(), PhotoPreviewRouter by PhotoPreviewRouterImpl() {

    private val presenterFactory by lazy { ProductInjector.presenterFactory() }

    override fun create(config: ProductFeatureConfig, openSource: OpenSource, eventCategory: Selection2) =
        presenterFactory.create(config, openSource, eventCategory)
}
