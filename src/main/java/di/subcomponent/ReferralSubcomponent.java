/*
 * Groups the providers and factories used to assemble the referral presenter and the cart, check,
 * seller and auth use cases around it. Its public fields are not assigned in this class. Each
 * static nested class holds either an ApplicationComponent or a DataComponent and, on every get(),
 * fetches one dependency from it. All of them pass that dependency through
 * Preconditions.checkNotNullFromComponent, so a null fails at lookup with NullPointerException.
 * Several share names with classes nested in AppComponent, but they are separate types and cannot
 * be used in place of each other.
 */
package di.subcomponent;

import app.di.ApplicationComponent;
import app.SettingsProvider;

import app.checkout.BarcodeCheckUseCaseFactory;
import app.checkout.CheckDataSource;
import app.checkout.ClearCheckUseCaseFactory;
import check.GetOrCreateManuallyCheckUseCaseFactory;

import app.buildvars.BuildConfig;

import data.DataComponent;

import pickup.PickupPointState;

import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthRepositoryFactory;
import ru.dalvoza.domain.cart.AddPickupNowProductFactory;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCaseFactory;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;

import seller.SellerDataSource;

public final class ReferralSubcomponent {
    public AuthProvider authProvider;
    public AuthRepositoryFactory authRepository;
    public dagger.internal.Provider<PickupPointState> pickupPointStateProvider;
    public RxSchedulerProvider rxSchedulerProvider;
    public CartProvider cartProvider;
    public GetProductAvailabilityUseCaseFactory getProductAvailabilityUseCase;
    public RxBusProvider rxBusProvider;
    public ru.dalvoza.presentation.referral.ReferralPresenterFactory referralPresenter;
    public ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShopFactory getCurrentEmployeeShop;
    public CheckProvider checkProvider;
    public GetOrCreateManuallyCheckUseCaseFactory getOrCreateManuallyCheckUseCase;
    public ClearCheckUseCaseFactory clearCheckUseCase;
    public BarcodeCheckUseCaseFactory barcodeCheckUseCase;
    public AddPickupNowProductFactory addPickupNowProduct;
    /**
     * A raw InstanceFactory, like selectPaymentMethodProvider in AppComponent, so anything read
     * from it has to be cast by the reader.
     */
    public dagger.internal.InstanceFactory referralPresenterProvider;

    /**
     * Supplies CheckDataSource from DataComponent.getCheckDataSource, the same lookup that
     * AppComponent.PricingProvider makes.
     */
    public static final class CheckProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public CheckProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            // The component is asked again on each get(), and this provider stores nothing between
            // calls.
            CheckDataSource checkDataSource = this.repository.getCheckDataSource();
            // Throws NullPointerException when the component returned null. The check's own return
            // value is ignored and the local is returned.
            dagger.internal.Preconditions.checkNotNullFromComponent(checkDataSource);
            return checkDataSource;
        }
    }

    /**
     * Supplies the BuildConfig from ApplicationComponent.getBuildConfig, the same lookup that
     * AppComponent.LocalDataProvider makes.
     */
    public static final class RxRepositoryProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public RxRepositoryProvider(ApplicationComponent component) {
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
     * Supplies RxSchedulers from ApplicationComponent.getRxScheduler and rejects null.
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
     * Supplies CartDataSource from DataComponent.getCartDataSource and rejects null.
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
     * Supplies the SharedInstanceHolder from ApplicationComponent.getRxBus and rejects null.
     */
    public static final class RxBusProvider implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public RxBusProvider(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            SharedInstanceHolder rxBus = this.component.getRxBus();
            dagger.internal.Preconditions.checkNotNullFromComponent(rxBus);
            return rxBus;
        }
    }

    /**
     * Supplies the SettingsProvider from ApplicationComponent.getSettingsProvider. No provider in
     * AppComponent makes this lookup.
     */
    public static final class FileProvider2 implements dagger.internal.Provider {
        public final ApplicationComponent component;

        public FileProvider2(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            SettingsProvider settingsProvider = this.component.getSettingsProvider();
            dagger.internal.Preconditions.checkNotNullFromComponent(settingsProvider);
            return settingsProvider;
        }
    }

    /**
     * Supplies the employee ProfileDataSource from DataComponent.getEmployeeProfileDataSource and
     * rejects null.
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
     * Supplies SellerDataSource from DataComponent.getSellerDataSource. No provider in
     * AppComponent makes this lookup.
     */
    public static final class SellerProvider implements dagger.internal.Provider {
        public final DataComponent repository;

        public SellerProvider(DataComponent repository) {
            this.repository = repository;
        }

        @Override
        public final Object get() {
            SellerDataSource sellerDataSource = this.repository.getSellerDataSource();
            dagger.internal.Preconditions.checkNotNullFromComponent(sellerDataSource);
            return sellerDataSource;
        }
    }

    /**
     * Supplies AuthDataSource from DataComponent.getAuthDataSource and rejects null, matching
     * AppComponent.AuthProvider.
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
}
