package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain;

import L8.g_2;

import ru.dalvoza.code_scanner.presentation.code.ComponentProvider;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAwareFactory;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder;
import ru.dalvoza.domain.cart.ProductSizeSelector;
import ru.dalvoza.domain.cart.ProductSizeSelectorFactory;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.product.GetProductPrices;

import pickup.PickupPointState;

public final class AddToCartDependencies {
    public final d9.a_2<PickupPointState> apiProvider;

    public final d9.a_2<CartDataSource> rxProvider;

    public final d9.a_2<CatalogDataSource> catalogProvider;

    public final d9.a_2<ProductSizeSelector> priceFormatter;

    public final d9.a_2<GetProductPrices> productProvider;

    public final d9.a_2<PersonalPromoCodeFinder> cartProvider;
    public final d9.a_2<AddProductToCartApplicationAware> cartItemProvider;

    public final d9.a_2<AddToCartAnalytics> scannerProvider;

    /**
     * Seven parameters fill eight fields, because priceFormatter has no parameter. Wire arguments
     * by their declared field types.
     */
    public AddToCartDependencies(g_2 apiProvider, g_2 rxProvider, g_2 catalogProvider, g_2 productProvider, g_2 cartProvider, AddProductToCartApplicationAwareFactory cartItemProvider, ComponentProvider scannerProvider){
        this.apiProvider = apiProvider;
        this.rxProvider = rxProvider;
        this.catalogProvider = catalogProvider;
        // Always set to ProductSizeSelectorFactory.INSTANCE. Unlike the other fields, a caller
        // cannot supply it.
        this.priceFormatter = ProductSizeSelectorFactory.INSTANCE;
        this.productProvider = productProvider;
        this.cartProvider = cartProvider;
        this.cartItemProvider = cartItemProvider;
        this.scannerProvider = scannerProvider;
    }

}
