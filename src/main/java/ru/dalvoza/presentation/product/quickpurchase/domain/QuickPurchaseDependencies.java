/*
 * Holds the seven javax.inject providers the quick-purchase store factory needs, each a public
 * final field set once in the constructor. QuickPurchaseUseCaseFactory reads all seven fields on
 * every create call. One holder therefore serves every store factory built from it, and the
 * providers decide whether those store factories share instances.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain;

import dagger.internal.Provider;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop;
import ru.dalvoza.domain.cart.AddPickupNowProduct;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase;
import ru.dalvoza.presentation.cart.CartProductsLoader;
import ru.dalvoza.presentation.cart.CartProductsLoaderProvider;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class QuickPurchaseDependencies {
    /**
     * Yields the mvikotlin StoreFactory, which becomes the first argument of each
     * QuickPurchaseProductStoreFactory.
     */
    public final javax.inject.Provider<StoreFactory> productRepoProvider;
    public final javax.inject.Provider<RxSchedulers> schedulersProvider;
    /**
     * Yields GetProductAvailabilityUseCase, the third value passed to the store factory.
     */
    public final javax.inject.Provider<GetProductAvailabilityUseCase> cartRepoProvider;
    public final javax.inject.Provider<ReferralLinkFactory> referralProvider;
    public final javax.inject.Provider<GetCurrentEmployeeShop> employeeShopProvider;
    /**
     * Yields AddPickupNowProduct, which is passed to the store factory right after the employee
     * shop lookup.
     */
    public final javax.inject.Provider<AddPickupNowProduct> cartProvider;
    /**
     * Filled from a CartProductsLoaderProvider, so requests here go through that class rather than
     * a plain dagger Provider.
     */
    public final javax.inject.Provider<CartProductsLoader> cartPresenterProvider;

    /**
     * Arguments are positional and follow field order. The last argument is a
     * CartProductsLoaderProvider, which must be assignable to the javax.inject.Provider<CartProductsLoader>
     * field. The other arguments are Provider values stored directly in javax.inject.Provider fields.
     */
    public QuickPurchaseDependencies(Provider productRepoProvider,
                                     Provider schedulersProvider,
                                     Provider cartRepoProvider,
                                     Provider referralProvider,
                                     Provider employeeShopProvider,
                                     Provider cartProvider,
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
