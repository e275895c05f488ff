package ru.dalvoza.customer.presentation.cart.order.directionlink.presentation;

import o3.c_2;

public final class DirectionLinkPresentationFactory implements DirectionLinkViewModelImpl.Factory {

    public final DirectionLinkPresentationDependencies dependencies;

    public DirectionLinkPresentationFactory(DirectionLinkPresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DirectionLinkViewModelImpl create(c_2 instanceKeeper, DirectionLinkSource directionLinkSource) {
        return new DirectionLinkViewModelImpl(
                dependencies.storeFactory.get(),
                instanceKeeper,
                directionLinkSource
        );
    }

}
