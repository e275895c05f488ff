package ru.dalvoza.order.payment.discount_details.domain;

import di.ValueProvider;

import discounts.DiscountDetailsDependencies;

import java.util.List;

import pickup.PickupPointState;

/**
 * Creates a store factory from the given discounts and total. Only the pickup state comes from the
 * shared dependencies.
 */
public final class DiscountDetailsInteractorFactory implements DiscountDetailsStoreFactory.Factory {
    public final DiscountDetailsDependencies dependencies;

    public DiscountDetailsInteractorFactory(DiscountDetailsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DiscountDetailsStoreFactory create(List discounts, double totalDiscountAmount) {
        PickupPointState pickupPointState = (PickupPointState) ((ValueProvider) dependencies.provider).get();
        // The store factory takes the total before the list, the reverse of this method's
        // parameter order.
        return new DiscountDetailsStoreFactory(pickupPointState, totalDiscountAmount, discounts);
    }
}
