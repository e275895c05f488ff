/*
 * Builds a DirectionLinkStoreFactory for a given DirectionLinkSource by pulling every collaborator
 * from DirectionLinkDomainDependencies at call time.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain;

import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkSource;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase;
import ru.dalvoza.domain.catalog.GetArticle;
import ru.dalvoza.presentation.cart.CartProductsLoader;
import app.checkout.BarcodeCheckUseCase;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class DirectionLinkDomainFactory implements DirectionLinkStoreFactory.Factory {

    public final DirectionLinkDomainDependencies dependencies;

    public DirectionLinkDomainFactory(DirectionLinkDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Each call queries all six providers once and passes the results plus source positionally in
     * DirectionLinkStoreFactory constructor order; if a provider throws, no store factory is
     * built.
     */
    @Override
    public final DirectionLinkStoreFactory create(DirectionLinkSource source) {
        StoreFactory storeFactory = dependencies.storeFactory.get();
        RxSchedulers schedulers = dependencies.schedulers.get();
        GetProductAvailabilityUseCase productAvailabilities = dependencies.productAvailabilities.get();
        GetArticle product = dependencies.product.get();
        BarcodeCheckUseCase cartCreator = dependencies.cartCreator.get();
        CartProductsLoader cartProductsLoader = dependencies.cartProductsLoader.get();
        // source is the only per-call input; every other argument comes from the providers
        // resolved above.
        return new DirectionLinkStoreFactory(
                storeFactory,
                schedulers,
                productAvailabilities,
                product,
                cartCreator,
                cartProductsLoader,
                source
        );
    }

}
