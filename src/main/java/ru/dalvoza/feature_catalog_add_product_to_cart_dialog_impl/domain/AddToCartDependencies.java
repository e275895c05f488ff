/*
 * Gathers eight providers used to build an add-to-cart dialog store. Seven come from constructor
 * arguments; the ProductSizeSelector slot is always filled with
 * ProductSizeSelectorFactory.INSTANCE. As a result the constructor has seven parameters for eight
 * fields, and its fourth parameter, productProvider, lands in the fifth field.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain;

import dagger.internal.Provider;

import ru.dalvoza.code_scanner.presentation.code.ComponentProvider;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAwareFactory;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder;
import ru.dalvoza.domain.cart.ProductSizeSelector;
import ru.dalvoza.domain.cart.ProductSizeSelectorFactory;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.product.GetProductPrices;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class AddToCartDependencies {
    public final javax.inject.Provider<StoreFactory> apiProvider;

    public final javax.inject.Provider<CartDataSource> rxProvider;

    public final javax.inject.Provider<CatalogDataSource> catalogProvider;

    /**
     * The only provider not supplied by the caller; every instance of this class shares the same
     * static factory object.
     */
    public final javax.inject.Provider<ProductSizeSelector> priceFormatter;

    public final javax.inject.Provider<GetProductPrices> productProvider;

    public final javax.inject.Provider<PersonalPromoCodeFinder> cartProvider;
    /**
     * Takes an AddProductToCartApplicationAwareFactory argument directly rather than a raw
     * Provider.
     */
    public final javax.inject.Provider<AddProductToCartApplicationAware> cartItemProvider;

    public final javax.inject.Provider<AddProductToCartAnalytics> scannerProvider;

    /**
     * Keep this parameter order in step with the callers: the raw Provider parameters compile in
     * any order, and a swap only shows up as a ClassCastException at the matching get().
     */
    public AddToCartDependencies(Provider apiProvider, Provider rxProvider, Provider catalogProvider, Provider productProvider, Provider cartProvider, AddProductToCartApplicationAwareFactory cartItemProvider, Provider scannerProvider){
        this.apiProvider = apiProvider;
        this.rxProvider = rxProvider;
        this.catalogProvider = catalogProvider;
        this.priceFormatter = ProductSizeSelectorFactory.INSTANCE;
        this.productProvider = productProvider;
        this.cartProvider = cartProvider;
        this.cartItemProvider = cartItemProvider;
        this.scannerProvider = scannerProvider;
    }

}
