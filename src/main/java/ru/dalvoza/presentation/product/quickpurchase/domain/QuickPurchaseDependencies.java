package ru.dalvoza.presentation.product.quickpurchase.domain;

import L8.g_2;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop;
import ru.dalvoza.domain.cart.AddPickupNowProduct;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase;
import ru.dalvoza.presentation.cart.CartProductsLoader;
import ru.dalvoza.presentation.cart.CartProductsLoaderProvider;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;

import t3.f_2;

/**
 * Holds seven providers that QuickPurchaseUseCaseFactory reads on every create call.
 */
public final class QuickPurchaseDependencies {
    public final d9.a_2<f_2> productRepoProvider;
    public final d9.a_2<RxSchedulers> schedulersProvider;
    public final d9.a_2<GetProductAvailabilityUseCase> cartRepoProvider;
    public final d9.a_2<ReferralLinkFactory> referralProvider;
    public final d9.a_2<GetCurrentEmployeeShop> employeeShopProvider;
    public final d9.a_2<AddPickupNowProduct> cartProvider;
    public final d9.a_2<CartProductsLoader> cartPresenterProvider;

    /**
     * Arguments are positional and follow field order. The last argument is a
     * CartProductsLoaderProvider, which must be assignable to the d9.a_2<CartProductsLoader>
     * field. The other arguments are g_2 values stored directly in d9.a_2 fields.
     */
    public QuickPurchaseDependencies(g_2 productRepoProvider,
                                     g_2 schedulersProvider,
                                     g_2 cartRepoProvider,
                                     g_2 referralProvider,
                                     g_2 employeeShopProvider,
                                     g_2 cartProvider,
                                     CartProductsLoaderProvider cartPresenterProvider) {
        this.productRepoProvider = productRepoProvider;
        this.schedulersProvider = schedulersProvider;
        this.cartRepoProvider = cartRepoProvider;
        this.referralProvider = referralProvider;
        this.employeeShopProvider = employeeShopProvider;
        this.cartProvider = cartProvider;
        this.cartPresenterProvider = cartPresenterProvider;
    }
}
