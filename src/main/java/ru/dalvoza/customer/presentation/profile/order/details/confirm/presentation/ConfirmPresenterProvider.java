/*
 * Holds the injected provider of confirm-delivery store factories; ConfirmPresenterFactory calls
 * get on it once per view model.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation;

public final class ConfirmPresenterProvider {
    public final javax.inject.Provider<ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStoreFactory.Factory> interactorProvider;

    public ConfirmPresenterProvider(final javax.inject.Provider dependencyResolver) {
        interactorProvider = dependencyResolver;
    }
}
