package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation;

public final class ProlongPresenterDependencies {
    public final d9.a_2<ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStoreFactory.Factory> interactorProvider;

    public ProlongPresenterDependencies(final L8.d_2 dependencyResolver) {
        // Stores the resolver as the factory provider. Nothing is resolved until get is called.
        interactorProvider = dependencyResolver;
    }
}
