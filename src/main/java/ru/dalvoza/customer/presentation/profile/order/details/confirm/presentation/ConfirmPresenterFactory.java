package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation;

import java.util.List;

import app.order.model.g_2;

import ru.dalvoza.domain.order.Order;

public final class ConfirmPresenterFactory implements ConfirmDeliveryComponentImpl.Factory {
    public final ConfirmPresenterProvider dependencies;

    public ConfirmPresenterFactory(final ConfirmPresenterProvider confirmPresenterProvider) {
        dependencies = confirmPresenterProvider;
    }

    @Override // ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmDeliveryComponentImpl.Factory
    public ConfirmDeliveryComponentImpl create(g_2 orderDelivery, Order order, List list, o3.c_2 instanceKeeper) {
        // A new interactor factory comes from the provider on each call. The component takes it
        // first, then orderDelivery, order, list and instanceKeeper.
        return new ConfirmDeliveryComponentImpl(dependencies.interactorProvider.get(), orderDelivery, order, list, instanceKeeper);
    }
}
