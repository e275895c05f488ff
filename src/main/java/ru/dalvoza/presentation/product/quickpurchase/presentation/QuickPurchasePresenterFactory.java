package ru.dalvoza.presentation.product.quickpurchase.presentation;

import ru.dalvoza.CheckProductSource;

public final class QuickPurchasePresenterFactory implements QuickPurchaseProductViewModel.Factory {
    public final QuickPurchasePresenterDependencies dependencies;

    public QuickPurchasePresenterFactory(QuickPurchasePresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final QuickPurchaseProductViewModel create(o3.c_2 instanceKeeper,
                                                      CheckProductSource checkProductSource) {
        QuickPurchasePresenterDependencies dependencies = this.dependencies;
        return new QuickPurchaseProductViewModel(dependencies.authProvider.get(),
            dependencies.domainFactoryProvider.get(),
            instanceKeeper, checkProductSource);
    }
}
