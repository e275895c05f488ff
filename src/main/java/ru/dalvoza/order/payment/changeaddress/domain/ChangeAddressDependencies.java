/*
 * Bundles the four providers that ChangeAddressInteractorFactory needs to build a
 * ChangeAddressStoreFactory: schedulers, delivery-address lookup, cart submission and the
 * MVIKotlin StoreFactory.
 */
package ru.dalvoza.order.payment.changeaddress.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.Provider;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.cart.SubmitCartUseCase;
import ru.dalvoza.domain.order.GetMyDeliveryAddresses;

public final class ChangeAddressDependencies {
    public final Provider<RxSchedulers> rxSchedulers;
    public final Provider<GetMyDeliveryAddresses> deliveryAddresses;
    public final Provider<SubmitCartUseCase> submitCart;
    /**
     * Provides the MVIKotlin StoreFactory that the change-address store is created with.
     */
    public final Provider<StoreFactory> pickupPointState;

    /**
     * The parameters are raw Provider types and are stored unchecked; a provider of the wrong type
     * shows up only as a ClassCastException when create() assigns its result to a typed local.
     */
    public ChangeAddressDependencies(Provider rxSchedulers, Provider deliveryAddresses, Provider submitCart, Provider pickupPointState) {
        this.rxSchedulers = rxSchedulers;
        this.deliveryAddresses = deliveryAddresses;
        this.submitCart = submitCart;
        this.pickupPointState = pickupPointState;
    }
}
