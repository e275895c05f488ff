/*
 * Creates a ConfirmDeliveryViewModelImpl for a delivery, order, list and instance keeper. On every
 * create call it asks ConfirmPresenterProvider's injected provider for a store factory, then
 * passes the remaining arguments through unchanged.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation;

import java.util.List;

import app.order.model.OrderDelivery;
import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.domain.order.Order;

public final class ConfirmPresenterFactory implements ConfirmDeliveryViewModelImpl.Factory {
    public final ConfirmPresenterProvider dependencies;

    public ConfirmPresenterFactory(final ConfirmPresenterProvider confirmPresenterProvider) {
        dependencies = confirmPresenterProvider;
    }

    @Override // ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmDeliveryViewModelImpl.Factory
    public ConfirmDeliveryViewModelImpl create(OrderDelivery orderDelivery, Order order, List list, InstanceKeeper instanceKeeper) {
        // The store factory is fetched before construction, so a provider that throws stops create
        // before any view model exists.
        return new ConfirmDeliveryViewModelImpl(dependencies.interactorProvider.get(), orderDelivery, order, list, instanceKeeper);
    }
}
