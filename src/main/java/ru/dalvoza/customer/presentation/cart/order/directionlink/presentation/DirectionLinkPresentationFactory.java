/*
 * Creates a DirectionLinkViewModelImpl per call, combining the store factory from its dependencies
 * with the InstanceKeeper and DirectionLinkSource supplied by the caller.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class DirectionLinkPresentationFactory implements DirectionLinkViewModelImpl.Factory {

    public final DirectionLinkPresentationDependencies dependencies;

    public DirectionLinkPresentationFactory(DirectionLinkPresentationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DirectionLinkViewModelImpl create(InstanceKeeper instanceKeeper, DirectionLinkSource directionLinkSource) {
        // The store factory provider is queried on every create call rather than kept in this
        // class.
        return new DirectionLinkViewModelImpl(
                dependencies.storeFactory.get(),
                instanceKeeper,
                directionLinkSource
        );
    }

}
