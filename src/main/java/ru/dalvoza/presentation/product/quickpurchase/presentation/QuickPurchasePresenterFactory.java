/*
 * Creates a QuickPurchaseProductViewModelImpl on each call. It combines an auth-state checker and
 * a store-factory Factory from the shared dependencies with the caller's InstanceKeeper and
 * product source.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;
import ru.dalvoza.CheckProductSource;

public final class QuickPurchasePresenterFactory implements QuickPurchaseProductViewModelImpl.Factory {
    public final QuickPurchasePresenterDependencies dependencies;

    public QuickPurchasePresenterFactory(QuickPurchasePresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final QuickPurchaseProductViewModelImpl create(InstanceKeeper instanceKeeper,
                                                      CheckProductSource checkProductSource) {
        QuickPurchasePresenterDependencies dependencies = this.dependencies;
        // Java evaluates arguments left to right, so the auth provider is queried before the
        // domain factory provider.
        return new QuickPurchaseProductViewModelImpl(dependencies.authProvider.get(),
            dependencies.domainFactoryProvider.get(),
            instanceKeeper, checkProductSource);
    }
}
