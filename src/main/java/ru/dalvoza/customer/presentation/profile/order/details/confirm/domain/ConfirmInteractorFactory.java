package ru.dalvoza.customer.presentation.profile.order.details.confirm.domain;

import com.google.android.play.core.assetpacks.f1_2;

import java.util.List;

import app.order.model.d_2;
import app.order.model.g_2;

import ru.dalvoza.domain.order.OrderDataSource;
import ru.dalvoza.domain.order.Order;

import t3.f_2;

public final class ConfirmInteractorFactory implements ConfirmDeliveryStoreFactory.Factory {
    public final f1_2 providers;

    public ConfirmInteractorFactory(final f1_2 providers) {
        this.providers = providers;
    }

    @Override // ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStoreFactory.Factory
    public ConfirmDeliveryStoreFactory create(List list, Order order, g_2 orderDelivery) {
        // The constructor takes orderDelivery, order and list in reverse order to create's
        // parameters, so keep them swapped. All three providers are read on every call.
        return new ConfirmDeliveryStoreFactory((f_2) ((d9.a_2) providers.a).get(), (OrderDataSource) ((d9.a_2) providers.b).get(), (d_2) ((d9.a_2) providers.c).get(), orderDelivery, order, list);
    }
}
