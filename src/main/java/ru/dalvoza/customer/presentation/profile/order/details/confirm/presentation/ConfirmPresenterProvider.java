package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation;

public final class ConfirmPresenterProvider {
    public final d9.a_2<ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStoreFactory.Factory> interactorProvider;

    public ConfirmPresenterProvider(final L8.d_2 dependencyResolver) {
        // Only the provider is stored. A factory is obtained from it on each create call.
        interactorProvider = dependencyResolver;
    }
}
