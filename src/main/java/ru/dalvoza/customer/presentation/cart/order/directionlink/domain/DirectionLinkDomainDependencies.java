/*
 * Holds the providers that DirectionLinkDomainFactory reads each time it builds a
 * DirectionLinkStoreFactory; it stores them and resolves nothing itself.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain;

import javax.inject.Provider;


import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase;
import ru.dalvoza.domain.catalog.GetArticle;
import ru.dalvoza.presentation.cart.CartProductsLoaderProvider;
import ru.dalvoza.presentation.cart.CartProductsLoader;
import app.checkout.BarcodeCheckUseCase;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class DirectionLinkDomainDependencies {
    public final Provider<StoreFactory> storeFactory;
    public final Provider<RxSchedulers> schedulers;

    public final Provider<GetProductAvailabilityUseCase> productAvailabilities;
    public final Provider<GetArticle> product;
    public final Provider<BarcodeCheckUseCase> cartCreator;
    public final Provider<CartProductsLoader> cartProductsLoader;

    /**
     * Five parameters are raw dagger.internal.Provider, so what they supply is not checked at
     * compile time and a swapped argument still compiles; keep the order matching the fields. Only
     * cartProductsLoader has its own declared type.
     */
    public DirectionLinkDomainDependencies(
            dagger.internal.Provider storeFactory,
            dagger.internal.Provider schedulers,
            dagger.internal.Provider productAvailabilities,
            dagger.internal.Provider product,
            dagger.internal.Provider cartCreator,
            CartProductsLoaderProvider cartProductsLoader
    ) {
        this.storeFactory = storeFactory;
        this.schedulers = schedulers;
        this.productAvailabilities = productAvailabilities;
        this.product = product;
        this.cartCreator = cartCreator;
        this.cartProductsLoader = cartProductsLoader;
    }
}
