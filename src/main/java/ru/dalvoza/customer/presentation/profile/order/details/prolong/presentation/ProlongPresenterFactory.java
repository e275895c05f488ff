/*
 * Creates a ProlongComponentImpl for an order and an instance keeper, taking the store factory
 * from ProlongPresenterDependencies at each call.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.domain.order.Order;

public final class ProlongPresenterFactory implements ProlongComponentImpl.Factory {
    public final ProlongPresenterDependencies dependencies;

    public ProlongPresenterFactory(final ProlongPresenterDependencies prolongPresenterDependencies) {
        dependencies = prolongPresenterDependencies;
    }

    @Override // ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongComponentImpl.Factory
    public ProlongComponentImpl create(Order order, InstanceKeeper instanceKeeper) {
        // The order and instanceKeeper pass straight through; only the store factory comes from
        // the provider, and it is fetched anew on every create.
        return new ProlongComponentImpl(dependencies.interactorProvider.get(), order, instanceKeeper);
    }
}
