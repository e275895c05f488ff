package ru.dalvoza.order.payment.changeaddress.domain;

import pickup.PickupPointState;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.cart.ProductsCart;
import ru.dalvoza.domain.cart.SubmitCartUseCase;
import ru.dalvoza.domain.order.GetMyDeliveryAddresses;

/**
 * Builds a store factory bound to one cart. The cart is the only per-call input; the four shared
 * values are fetched fresh on each call.
 */
public final class ChangeAddressInteractorFactory implements ChangeAddressStoreFactory.Factory {
    public final ChangeAddressDependencies dependencies;

    public ChangeAddressInteractorFactory(ChangeAddressDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ChangeAddressStoreFactory create(ProductsCart cart) {
        ChangeAddressDependencies deps = dependencies;
        RxSchedulers rxSchedulers = deps.rxSchedulers.get();
        GetMyDeliveryAddresses deliveryAddresses = deps.deliveryAddresses.get();
        SubmitCartUseCase submitCart = deps.submitCart.get();
        PickupPointState pickupPointState = deps.pickupPointState.get();
        // The cart goes last, after the four provider values, in the constructor's order.
        return new ChangeAddressStoreFactory(rxSchedulers, deliveryAddresses, submitCart, pickupPointState, cart);
    }
}
