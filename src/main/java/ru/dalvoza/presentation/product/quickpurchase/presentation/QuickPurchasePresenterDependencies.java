/*
 * Holds providers for the auth-state checker and for the quick-purchase store-factory Factory. The
 * second arrives as a dagger InstanceFactory, which wraps one fixed instance, so every get returns
 * that same Factory.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation;

import dagger.internal.Provider;

import ru.dalvoza.domain.auth.AuthStateChecker;
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory;

public final class QuickPurchasePresenterDependencies {
    public final javax.inject.Provider<AuthStateChecker> authProvider;
    public final javax.inject.Provider<QuickPurchaseProductStoreFactory.Factory> domainFactoryProvider;

    public QuickPurchasePresenterDependencies(Provider authProvider,
                                              dagger.internal.InstanceFactory dependencyResolver) {
        this.authProvider = authProvider;
        this.domainFactoryProvider = dependencyResolver;
    }
}
