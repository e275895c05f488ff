/*
 * Builds a ProlongStoreFactory for a given order, drawing all three dependencies from
 * ProlongInteractorDependencies on each create call.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain;

import ru.dalvoza.domain.order.Order;

public final class ProlongInteractorFactory implements ProlongStoreFactory.Factory {
    public final ProlongInteractorDependencies dependencies;

    public ProlongInteractorFactory(final ProlongInteractorDependencies prolongInteractorDependencies) {
        dependencies = prolongInteractorDependencies;
    }

    @Override // ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStoreFactory.Factory
    public ProlongStoreFactory create(Order order) {
        // Despite their names, repositoryProvider supplies the StoreFactory and presenterProvider
        // supplies the ProlongResources, so keep this argument order in line with those types.
        return new ProlongStoreFactory(dependencies.orderProvider.get(), dependencies.repositoryProvider.get(), dependencies.presenterProvider.get(), order);
    }
}
