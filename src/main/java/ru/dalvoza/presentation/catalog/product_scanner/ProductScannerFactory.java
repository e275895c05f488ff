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
     * Each field is final and set once by the constructor; nothing in this class reads them.
     */
    public final d9.a_2<SharedInstanceHolder> rxSchedulers;

    public final d9.a_2<ProfileDataSource> employeeProfile;

    public final d9.a_2<CheckDataHolder> scanStore;

    public final d9.a_2<FindGoodsUseCase> scanner;

    /**
     * Not injected: always ScanStates.INITIAL, whatever the constructor receives.
     */
    public final d9.a_2<ScanState> initialState;

    public final d9.a_2<ProductView> productRepository;

    public final d9.a_2<BuildConfig> cartRepository;

    public final d9.a_2<RxSchedulers> uiScheduler;

    public final d9.a_2<NavigationNotificator> navigator;

    /**
     * Parameter types differ from field types, so each argument must be assignable to its field's
     * declared type. For example, the scanStore argument fills a field typed with CheckDataHolder,
     * and productRepository fills one typed with ProductView.
     */
    public ProductScannerFactory(AppComponent.RxSchedulersProvider rxSchedulers,
                                 AppComponent.EmployeeProvider employeeProfile,
                                 L8.g_2 scanStore,
                                 FindGoodsUseCaseProvider scanner,
                                 ActionEvent productRepository,
                                 AppComponent.PreferencesProvider cartRepository,
                                 AppComponent.SchedulerProvider uiScheduler,
                                 NavigationNotificatorProvider navigator) {
        this.rxSchedulers = rxSchedulers;
        this.employeeProfile = employeeProfile;
        this.scanStore = scanStore;
        this.scanner = scanner;
        this.initialState = ScanStates.INITIAL;
        this.productRepository = productRepository;
        this.cartRepository = cartRepository;
        this.uiScheduler = uiScheduler;
        this.navigator = navigator;
    }
}
