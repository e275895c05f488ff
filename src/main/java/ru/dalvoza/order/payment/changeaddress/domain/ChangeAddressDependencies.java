package ru.dalvoza.order.payment.changeaddress.domain;

import di.ValueProvider;

import injection.Provider;

import pickup.PickupPointState;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.cart.SubmitCartUseCase;
import ru.dalvoza.domain.order.GetMyDeliveryAddresses;

/**
 * Four providers for the change-address store factory. None is read until create runs.
 */
public final class ChangeAddressDependencies {
    public final ValueProvider<RxSchedulers> rxSchedulers;
    public final ValueProvider<GetMyDeliveryAddresses> deliveryAddresses;
    public final ValueProvider<SubmitCartUseCase> submitCart;
    public final ValueProvider<PickupPointState> pickupPointState;

    public ChangeAddressDependencies(Provider rxSchedulers, Provider deliveryAddresses, Provider submitCart, Provider pickupPointState) {
        this.rxSchedulers = rxSchedulers;
        this.deliveryAddresses = deliveryAddresses;
        this.submitCart = submitCart;
        this.pickupPointState = pickupPointState;
    }
}
