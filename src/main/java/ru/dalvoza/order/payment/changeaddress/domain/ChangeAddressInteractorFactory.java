/*
 * Turns a ProductsCart into a ChangeAddressStoreFactory. On each create call it pulls schedulers,
 * delivery addresses, cart submission and the StoreFactory from ChangeAddressDependencies and
 * passes them, with the cart last, to the store factory constructor. It implements
 * ChangeAddressStoreFactory.StoreFactoryCreator, the type that the presentation dependencies
 * provide.
 */
package ru.dalvoza.order.payment.changeaddress.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.cart.ProductsCart;
import ru.dalvoza.domain.cart.SubmitCartUseCase;
import ru.dalvoza.domain.order.GetMyDeliveryAddresses;

public final class ChangeAddressInteractorFactory implements ChangeAddressStoreFactory.StoreFactoryCreator {
    public final ChangeAddressDependencies dependencies;

    public ChangeAddressInteractorFactory(ChangeAddressDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ChangeAddressStoreFactory create(ProductsCart cart) {
        ChangeAddressDependencies deps = dependencies;
        // Each get() runs once per create call, so store factories built for different carts share
        // only what the bindings themselves share.
        RxSchedulers rxSchedulers = deps.rxSchedulers.get();
        GetMyDeliveryAddresses deliveryAddresses = deps.deliveryAddresses.get();
        SubmitCartUseCase submitCart = deps.submitCart.get();
        StoreFactory pickupPointState = deps.pickupPointState.get();
        // The cart is the only per-call input, and it comes after the four injected values in the
        // constructor's order.
        return new ChangeAddressStoreFactory(rxSchedulers, deliveryAddresses, submitCart, pickupPointState, cart);
    }
}
