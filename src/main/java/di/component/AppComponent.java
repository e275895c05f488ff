/*
 * Wires dependencies for the payment-method selection screen and for the order, cart, pricing,
 * profile and location code around it. Its public fields hold providers and factories, and none of
 * them is assigned in this class. Within this class only getSelectPaymentMethodViewModel reads one
 * of them, taking the view-model factory from selectPaymentMethodProvider. Each static nested
 * class wraps either an ApplicationComponent or a DataComponent and, on each get(), asks it for
 * exactly one dependency. All but four of them pass the result through
 * Preconditions.checkNotNullFromComponent, so a null fails at lookup with NullPointerException.
 * Since get() is declared to return Object, whoever uses these providers has to cast to the
 * expected type.
 */
package di.component;

import android.content.Context;

import app.di.ApplicationComponent;

import app.checkout.CheckDataSource;
import app.checkout.ClearCheckUseCaseFactory;

import app.buildvars.BuildConfig;

import data.DataComponent;

import dispatch.DeliveryDataSource;

import cd.ErrorLogger;

import offline.SqlOfflineFlag;

import pickup.PickupPointState;

import pricing.EmployeePricingUseCaseFactory;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.GetCartForProductsFactory;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.order.OrderDataSource;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.promotion.PromotionDataSource;
import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.domain.task.TaskDataSource;
import ru.dalvoza.location.LocationProvider;
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl;

/**
 * Implementing SelectPaymentMethodComponent lets code that depends only on that interface reach
 * the payment-method view-model factory without seeing any of the other public fields.
 */
public final class AppComponent implements SelectPaymentMethodComponent {
    public QrPaymentProvider qrPaymentProvider;
    public PermissionsProvider permissionsProvider;
    public ru.dalvoza.location.domain.LocationPermissionCheckerFactory locationPermissionChecker;
    public ru.dalvoza.domain.permissions.PermissionsRepository permissionsRepository;
    public ru.dalvoza.location.domain.UiAwareLocationErrorResolverFactory locationErrorResolver;
    public ru.dalvoza.location.domain.LocationUseCaseFactory locationUseCase;
    public ru.dalvoza.data.profile.ProfileDataRepositoryFactory profileDataRepository;
    public CommonProvider commonProvider;
    public ru.dalvoza.domain.order.employee.EmployeeScannedOrderFactory employeeScannedOrder;
    public ru.dalvoza.domain.profile.employee.EmployeeProfileRepositoryFactory employeeProfileRepository;
    public ru.dalvoza.domain.order.employee.EmployeeOrderRepositoryFactory employeeOrderRepository;
    public ru.dalvoza.domain.order.employee.EmployeeOrderInteractorFactory employeeOrderInteractor;
    /**
     * A raw InstanceFactory whose stored object getSelectPaymentMethodViewModel casts. If this
     * field is still null when that method runs, the call throws NullPointerException.
     */
    public dagger.internal.InstanceFactory selectPaymentMethodProvider;
    public RxBusProvider rxBusProvider;
    public RxSchedulerProvider rxSchedulerProvider;
    public LocalDataProvider localDataProvider;
    /**
     * This field is declared as a generic Provider<PickupPointState>, while most other provider
     * fields use a concrete wrapper or factory class.
     */
    public dagger.internal.Provider<PickupPointState> pickupPointStateProvider;
    public dagger.internal.InstanceFactory boundInstanceProvider;
    public AuthProvider authProvider;
    public OrderProvider orderProvider;
    public CartProvider cartProvider;
    public ru.dalvoza.domain.order.GetOrderWithPaymentFactory getOrderWithPayment;
    public ru.dalvoza.domain.order.assist.GetCurrentAssistFactory getCurrentAssist;
    public ru.dalvoza.domain.order.assist.AssistOrderRepositoryFactory assistOrderRepository;
    public ru.dalvoza.domain.order.EditOrderWithPaymentMethodByBarcodeFactory editOrderWithPaymentMethodByBarcode;
    public PricingProvider pricingProvider;
    public ru.dalvoza.domain.order.OrderInteractorsProvider orderInteractors;
    public EmployeeProfileProvider employeeProfileProvider;
    public ru.dalvoza.domain.auth.employee.seller.SellerAuthRepositoryFactory sellerAuthRepository;
    public ru.dalvoza.domain.order.OrderStatusRepositoryFactory orderStatusRepository;
    public ClearCheckUseCaseFactory clearCheckUseCase;
    public ru.dalvoza.domain.order.OrderCounterFactory orderCounter;
    public GetCartForProductsFactory getCartForProducts;
    public SqlOfflineFlag sqlOfflineFlag;
    public PromotionProvider promotionProvider;
    public ru.dalvoza.domain.shop.GetShopsByIdsUseCaseFactory getShopsByIdsUseCase;
    public ProfileProvider profileProvider;
    public EmployeePricingUseCaseFactory employeePricingUseCase;
    public ru.dalvoza.domain.order.assist.AssistSessionFactory assistSession;

    @Override
    public final SelectPaymentMethodViewModelImpl.Factory getSelectPaymentMethodViewModel() {
        // InstanceFactory is used raw here, so the compiler does not check this cast. A stored
        // object of another type fails at this point with ClassCastException rather than where it
        // was stored.
        return (SelectPaymentMethodViewModelImpl.Factory)this.selectPaymentMethodProvider.a;
    }

    /**
     * Supplies the SharedInstanceHolder returned by ApplicationComponent.getRxBus.
     */
    public static final class RxBusProvider implements dagger.internal.Provider {
        /**
         * Set once in the constructor and final. The class is static, so it holds no link to an
         * enclosing AppComponent and can be built on its own.
         */
        public final ApplicationComponent component;

        public RxBusProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // The component getter is called again on every get() and nothing is cached in this
            // provider, so whether the same instance is reused depends entirely on the component.
            SharedInstanceHolder rxBus = this.component.getRxBus();
            // Throws NullPointerException when the component returns null, so a missing bus is
            // reported here instead of by its first user. The local, not the check's return value,
            // is what gets returned.
            dagger.internal.Preconditions.checkNotNullFromComponent(rxBus);
            return rxBus;
        }
    }

    /**
     * Supplies RxSchedulers from ApplicationComponent.getRxScheduler and applies the same null
     * check on every call.
     */
    public static final class RxSchedulerProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public RxSchedulerProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            RxSchedulers rxScheduler = this.component.getRxScheduler();
            dagger.internal.Preconditions.checkNotNullFromComponent(rxScheduler);
            return rxScheduler;
        }
    }

    /**
     * Supplies the BuildConfig object obtained from ApplicationComponent.getBuildConfig. The
     * component is queried afresh on each get().
     */
    public static final class LocalDataProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public LocalDataProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            BuildConfig buildConfig = this.component.getBuildConfig();
            dagger.internal.Preconditions.checkNotNullFromComponent(buildConfig);
            return buildConfig;
        }
    }

    /**
     * Supplies AuthDataSource from DataComponent.getAuthDataSource. The DataComponent-backed
     * classes below follow the same shape: one getter call and one null check per get().
     */
    public static final class AuthProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public AuthProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            AuthDataSource authDataSource = this.repository.getAuthDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource);
            return authDataSource;
        }
    }

    /**
     * Supplies OrderDataSource from DataComponent.getOrderDataSource and rejects null with
     * NullPointerException.
     */
    public static final class OrderProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public OrderProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            OrderDataSource orderDataSource = this.repository.getOrderDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(orderDataSource);
            return orderDataSource;
        }
    }

    /**
     * Supplies CartDataSource from DataComponent.getCartDataSource and rejects null with
     * NullPointerException.
     */
    public static final class CartProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public CartProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            CartDataSource cartDataSource = this.repository.getCartDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(cartDataSource);
            return cartDataSource;
        }
    }

    /**
     * Supplies CheckDataSource, obtained through DataComponent.getCheckDataSource, and rejects
     * null.
     */
    public static final class PricingProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public PricingProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            CheckDataSource checkDataSource = this.repository.getCheckDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(checkDataSource);
            return checkDataSource;
        }
    }

    /**
     * Supplies the employee ProfileDataSource from getEmployeeProfileDataSource. This is a
     * different lookup from ProfileProvider, which returns UserDataSource.
     */
    public static final class EmployeeProfileProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public EmployeeProfileProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            ProfileDataSource employeeProfileDataSource = this.repository.getEmployeeProfileDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(employeeProfileDataSource);
            return employeeProfileDataSource;
        }
    }

    /**
     * Returns the analytics object from the data component. Unlike most providers here, it skips
     * dagger.internal.Preconditions.checkNotNullFromComponent, so the value is handed on exactly as the component returns it.
     */
    public static final class CouponProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public CouponProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            return this.repository.getAnalytics();
        }
    }

    /**
     * Supplies PromotionDataSource from DataComponent.getPromotionDataSource and rejects null.
     */
    public static final class PromotionProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public PromotionProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            PromotionDataSource promotionDataSource = this.repository.getPromotionDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(promotionDataSource);
            return promotionDataSource;
        }
    }

    /**
     * Supplies ShopsDataSource from DataComponent.getShopsDataSource and rejects null.
     */
    public static final class ShopProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public ShopProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            ShopsDataSource shopsDataSource = this.repository.getShopsDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(shopsDataSource);
            return shopsDataSource;
        }
    }

    /**
     * Supplies UserDataSource from DataComponent.getUserDataSource and rejects null.
     */
    public static final class ProfileProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public ProfileProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            UserDataSource userDataSource = this.repository.getUserDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(userDataSource);
            return userDataSource;
        }
    }

    /**
     * Supplies TaskDataSource from DataComponent.getTaskDataSource and rejects null.
     */
    public static final class TaskDataSourceProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public TaskDataSourceProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            TaskDataSource taskDataSource = this.repository.getTaskDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(taskDataSource);
            return taskDataSource;
        }
    }

    /**
     * Supplies the LocationProvider returned by DataComponent.getLocationProvider, null-checked
     * like the others. The value returned is a location provider.
     */
    public static final class QrPaymentProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public QrPaymentProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            LocationProvider locationProvider = this.repository.getLocationProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(locationProvider);
            return locationProvider;
        }
    }

    /**
     * Returns the permissions object unchanged and, like CouponProvider, skips dagger.internal.Preconditions.checkNotNullFromComponent.
     */
    public static final class PermissionsProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public PermissionsProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            return this.repository.getPermissions();
        }
    }

    /**
     * Returns the resources from the data component and skips dagger.internal.Preconditions.checkNotNullFromComponent.
     */
    public static final class ProfileSessionProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public ProfileSessionProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            return this.repository.getResources();
        }
    }

    /**
     * Supplies the Android Context from ApplicationComponent.getContext. The Context handed out is
     * whichever one the component returns, and a null is rejected.
     */
    public static final class ContextProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public ContextProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Context context = this.component.getContext();
            dagger.internal.Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    /**
     * Supplies CommonDataSource from DataComponent.getCommonDataSource and rejects null.
     */
    public static final class CommonProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public CommonProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            CommonDataSource commonDataSource = this.repository.getCommonDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(commonDataSource);
            return commonDataSource;
        }
    }

    /**
     * Supplies DeliveryDataSource from DataComponent.getDeliveryDataSource and rejects null.
     */
    public static final class DeviceInfoProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public DeviceInfoProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            DeliveryDataSource deliveryDataSource = this.repository.getDeliveryDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(deliveryDataSource);
            return deliveryDataSource;
        }
    }

    /**
     * Supplies the ErrorLogger from ApplicationComponent.getErrorLogger. It is null-checked, like
     * the other ApplicationComponent-backed providers.
     */
    public static final class OrderSyncProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public OrderSyncProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ErrorLogger errorLogger = this.component.getErrorLogger();
            dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger);
            return errorLogger;
        }
    }

    /**
     * Returns the auth object as is, without dagger.internal.Preconditions.checkNotNullFromComponent. This is a different value from
     * AuthProvider's AuthDataSource.
     */
    public static final class AuthSessionProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public AuthSessionProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            return this.repository.getAuth();
        }
    }
}
