/*
 * Builds a DiscountDetailsStoreFactory from a list of discounts and their total. It takes only the
 * StoreFactory from DiscountDetailsDependencies, and the two values from the caller pass through
 * unchanged.
 */
package ru.dalvoza.order.payment.discount_details.domain;

import discounts.DiscountDetailsDependencies;

import java.util.List;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class DiscountDetailsInteractorFactory implements DiscountDetailsStoreFactory.StoreProvider {
    public final DiscountDetailsDependencies dependencies;

    public DiscountDetailsInteractorFactory(DiscountDetailsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DiscountDetailsStoreFactory create(List discounts, double totalDiscountAmount) {
        // The StoreFactory is read from the dependency holder's provider field on each create
        // call.
        StoreFactory pickupPointState = dependencies.provider.get();
        // The arguments are reordered: create receives the discounts and then the total, but the
        // constructor takes the total before the list.
        return new DiscountDetailsStoreFactory(pickupPointState, totalDiscountAmount, discounts);
    }
}
