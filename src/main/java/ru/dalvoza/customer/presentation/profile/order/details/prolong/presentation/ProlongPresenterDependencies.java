/*
 * Holds the injected provider of prolong store factories; ProlongPresenterFactory calls get on it
 * once per component.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation;

public final class ProlongPresenterDependencies {
    public final javax.inject.Provider<ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStoreFactory.Factory> interactorProvider;

    public ProlongPresenterDependencies(final javax.inject.Provider dependencyResolver) {
        interactorProvider = dependencyResolver;
    }
}
