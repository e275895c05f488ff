/*
 * Keeps nine javax.inject.Provider fields, each set once in the constructor and never reassigned.
 * Eight of them come from the constructor arguments, and initialState alone is fixed to
 * ScanStates.INITIAL. The constructor only stores the providers and never calls get(), so no
 * dependency is created until a caller asks a provider for its value.
 */
package ru.dalvoza.presentation.catalog.product_scanner;

import app.buildvars.BuildConfig;
import app.checkout.CheckDataHolder;
import di.AppComponent;
import events.ActionEvent;
import goods.FindGoodsUseCase;
import goods.FindGoodsUseCaseProvider;
import navigation.NavigationNotificatorProvider;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.presentation.base.navigation.NavigationNotificator;
import scan.ScanState;
import scan.ScanStates;

// Holds the providers of the product scanner dependencies.
public final class ProductScannerFactory {
    /**
     * Despite its name, this field yields SharedInstanceHolder values; uiScheduler is the field
     * that yields RxSchedulers.
     */
    public final javax.inject.Provider<SharedInstanceHolder> rxSchedulers;

    public final javax.inject.Provider<ProfileDataSource> employeeProfile;

    public final javax.inject.Provider<CheckDataHolder> scanStore;

    public final javax.inject.Provider<FindGoodsUseCase> scanner;

    public final javax.inject.Provider<ScanState> initialState;

    public final javax.inject.Provider<ProductView> productRepository;

    public final javax.inject.Provider<BuildConfig> cartRepository;

    public final javax.inject.Provider<RxSchedulers> uiScheduler;

    public final javax.inject.Provider<NavigationNotificator> navigator;

    /**
     * Each argument type must be a Provider subtype to be assignable. The raw
     * dagger.internal.Provider passed as scanStore has its value type checked only when a get()
     * result is used as a CheckDataHolder.
     */
    public ProductScannerFactory(AppComponent.RxSchedulersProvider rxSchedulers,
                                 AppComponent.EmployeeProvider employeeProfile,
                                 dagger.internal.Provider scanStore,
                                 FindGoodsUseCaseProvider scanner,
                                 ActionEvent productRepository,
                                 AppComponent.PreferencesProvider cartRepository,
                                 AppComponent.SchedulerProvider uiScheduler,
                                 NavigationNotificatorProvider navigator) {
        this.rxSchedulers = rxSchedulers;
        this.employeeProfile = employeeProfile;
        this.scanStore = scanStore;
        this.scanner = scanner;
        // Fixed rather than injected, so every instance holds the same INITIAL provider.
        this.initialState = ScanStates.INITIAL;
        this.productRepository = productRepository;
        this.cartRepository = cartRepository;
        this.uiScheduler = uiScheduler;
        this.navigator = navigator;
    }
}
