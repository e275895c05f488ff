/*
 * Creates a ChangeAddressViewModelImpl for a given cart. The store-factory creator and schedulers
 * come from the dependency holder, while the cart and InstanceKeeper come from the caller. The
 * view model receives the creator rather than a built store factory, so the cart is passed
 * separately alongside it.
 */
package ru.dalvoza.order.payment.changeaddress.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.core.rx.RxSchedulers;

import ru.dalvoza.domain.cart.ProductsCart;

import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStoreFactory;

public final class ChangeAddressPresenterFactory implements ChangeAddressViewModelImpl.Factory {
    public final ChangeAddressPresentationDependencies dependencies;

    public ChangeAddressPresenterFactory(ChangeAddressPresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ChangeAddressViewModelImpl create(ProductsCart cart, InstanceKeeper instanceKeeper) {
        ChangeAddressPresentationDependencies deps = dependencies;
        ChangeAddressStoreFactory.StoreFactoryCreator storeFactoryCreator = deps.storeFactoryCreator.get();
        RxSchedulers rxSchedulers = deps.rxSchedulers.get();
        // The argument order differs from create: the injected creator and schedulers come first,
        // then the cart, then instanceKeeper.
        return new ChangeAddressViewModelImpl(storeFactoryCreator, rxSchedulers, cart, instanceKeeper);
    }
}
