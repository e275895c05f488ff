/*
 * Builds a new AddProductToCartDialogStore on every create call. It resolves all eight
 * AddToCartDependencies providers and passes the results in field order.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.cart.AddProductToCartApplicationAware;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder;
import ru.dalvoza.domain.cart.ProductSizeSelector;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.product.GetProductPrices;

public final class AddToCartInteractorProvider implements AddProductToCartDialogStore.StoreHolder {
    public final AddToCartDependencies dependencies;

    public AddToCartInteractorProvider(AddToCartDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AddProductToCartDialogStore create() {
        // Each get() runs per call, so the store receives whatever every provider yields at this
        // moment.
        StoreFactory api = dependencies.apiProvider.get();
        CartDataSource rx = dependencies.rxProvider.get();
        CatalogDataSource catalog = dependencies.catalogProvider.get();
        // This value comes from the shared ProductSizeSelectorFactory.INSTANCE set in
        // AddToCartDependencies, not from an injected argument.
        ProductSizeSelector priceFormatter = dependencies.priceFormatter.get();
        GetProductPrices productUseCase = dependencies.productProvider.get();
        PersonalPromoCodeFinder cartUseCase = dependencies.cartProvider.get();
        AddProductToCartApplicationAware cartItemUseCase = dependencies.cartItemProvider.get();
        AddProductToCartAnalytics analytics = dependencies.scannerProvider.get();
        // Arguments go in the order the providers were resolved. The local names, such as api and
        // rx, do not describe the types they hold, so check types rather than names when
        // reordering.
        return new AddProductToCartDialogStore( api, rx, catalog, priceFormatter, productUseCase, cartUseCase, cartItemUseCase, analytics);
    }
}
