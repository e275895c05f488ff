/*
 * Builds a QuickPurchaseProductStoreFactory for a given CheckProductSource. On every create call
 * it pulls one value from each of the seven providers in QuickPurchaseDependencies. The
 * dependencies holder is fixed at construction and shared by every store factory this class makes,
 * and only the source varies between calls.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain;

import ru.dalvoza.CheckProductSource;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop;
import ru.dalvoza.domain.cart.AddPickupNowProduct;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase;
import ru.dalvoza.presentation.cart.CartProductsLoader;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class QuickPurchaseUseCaseFactory implements QuickPurchaseProductStoreFactory.Factory {
    public final QuickPurchaseDependencies dependencies;

    public QuickPurchaseUseCaseFactory(QuickPurchaseDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final QuickPurchaseProductStoreFactory create(CheckProductSource source) {
        QuickPurchaseDependencies deps = dependencies;
        // Providers are queried one after another in field order before construction starts. If
        // any get throws, create fails and no store factory is built.
        StoreFactory pickupPointState = deps.productRepoProvider.get();
        RxSchedulers rxSchedulers = deps.schedulersProvider.get();
        GetProductAvailabilityUseCase getProductAvailabilityUseCase =
            deps.cartRepoProvider.get();
        ReferralLinkFactory referralLinkFactory = deps.referralProvider.get();
        GetCurrentEmployeeShop employeeShop =
            deps.employeeShopProvider.get();
        AddPickupNowProduct addPickupNowProduct =
            deps.cartProvider.get();
        CartProductsLoader cartProductsLoader =
            deps.cartPresenterProvider.get();
        // Positional: the seven injected values come first in field order and the caller's source
        // comes last, unchanged.
        return new QuickPurchaseProductStoreFactory(pickupPointState, rxSchedulers,
            getProductAvailabilityUseCase, referralLinkFactory, employeeShop, addPickupNowProduct,
            cartProductsLoader, source);
    }
}
