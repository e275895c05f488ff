package ru.dalvoza.presentation.product.quickpurchase.presentation;

import L8.g_2;

import ru.dalvoza.domain.auth.AuthStateChecker;
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseProductStoreFactory;

/**
 * Dependencies for QuickPurchasePresenterFactory. Both providers are read per view model.
 */
public final class QuickPurchasePresenterDependencies {
    public final d9.a_2<AuthStateChecker> authProvider;
    public final d9.a_2<QuickPurchaseProductStoreFactory.Factory> domainFactoryProvider;

    /**
     * dependencyResolver is stored directly in the typed field, so it must provide
     * QuickPurchaseProductStoreFactory.Factory.
     */
    public QuickPurchasePresenterDependencies(g_2 authProvider,
                                              L8.d_2 dependencyResolver) {
        this.authProvider = authProvider;
        this.domainFactoryProvider = dependencyResolver;
    }
}
