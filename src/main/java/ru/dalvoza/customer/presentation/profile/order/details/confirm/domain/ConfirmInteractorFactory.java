/*
 * Builds a ConfirmDeliveryStoreFactory for one order and delivery. Each create call pulls a store
 * factory, an order data source and an order data holder from the injected providers. The holder's
 * data source is first wrapped in a GetOrderDeliveries use case.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.domain;

import com.google.android.play.core.assetpacks.ConfirmDeliveryStoreProviders;

import java.util.List;

import app.order.model.OrderDataHolder;
import app.order.model.OrderDelivery;
import delivery.GetOrderDeliveries;

import ru.dalvoza.domain.order.OrderDataSource;
import ru.dalvoza.domain.order.Order;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ConfirmInteractorFactory implements ConfirmDeliveryStoreFactory.Factory {
    public final ConfirmDeliveryStoreProviders providers;

    public ConfirmInteractorFactory(final ConfirmDeliveryStoreProviders providers) {
        this.providers = providers;
    }

    @Override // ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStoreFactory.Factory
    public ConfirmDeliveryStoreFactory create(List list, Order order, OrderDelivery orderDelivery) {
        // The interface hands the arguments over as list, order, delivery, but the constructor
        // takes them as delivery, order, list, so keep this reordering when editing either
        // signature.
        return new ConfirmDeliveryStoreFactory((StoreFactory) ((javax.inject.Provider) providers.storeFactoryProvider).get(), (OrderDataSource) ((javax.inject.Provider) providers.orderDataSourceProvider).get(), new GetOrderDeliveries(((OrderDataHolder) ((javax.inject.Provider) providers.orderDataHolderProvider).get()).getOrderDataSource()), orderDelivery, order, list);
    }
}
