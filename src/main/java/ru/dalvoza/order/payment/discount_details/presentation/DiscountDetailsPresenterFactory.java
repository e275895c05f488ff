/*
 * Builds a DiscountDetailsViewModelImpl from a discount total, discount items and an
 * InstanceKeeper, fetching the store provider and schedulers from
 * DiscountDetailsPresentationDependencies on each call. The view model receives the store provider
 * itself rather than a built DiscountDetailsStoreFactory, together with the total and items.
 */
package ru.dalvoza.order.payment.discount_details.presentation;

import java.util.List;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStoreFactory;

public final class DiscountDetailsPresenterFactory implements DiscountDetailsViewModelImpl.Factory {
    public final DiscountDetailsPresentationDependencies dependencies;

    public DiscountDetailsPresenterFactory(DiscountDetailsPresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DiscountDetailsViewModelImpl create(double discountTotalAmount, InstanceKeeper instanceKeeper, List discountItems) {
        DiscountDetailsPresentationDependencies deps = dependencies;
        DiscountDetailsStoreFactory.StoreProvider storeFactory = deps.interactorFactory.get();
        RxSchedulers rxSchedulers = deps.rxSchedulers.get();
        // The constructor takes the total, the items and then instanceKeeper, whereas create
        // receives the total, instanceKeeper and then the items.
        return new DiscountDetailsViewModelImpl(storeFactory, rxSchedulers, discountTotalAmount, discountItems, instanceKeeper);
    }
}
