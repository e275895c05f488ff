/*
 * Bridges a DataComponent2 graph to the DomainComponent interface, so domain code can ask for data
 * sources without knowing the concrete repositories behind them. Each DomainComponent override
 * reads one public Provider field and returns that field's get() result. That works only while the
 * field's type is assignable to the interface's return type. The nested adapters each wrap one
 * DataComponent2. On every get() call, an adapter fetches a single object from it, passes it
 * through Preconditions2.checkNotNull and returns it as a plain Object. The class never assigns
 * any of its fields, so the component is usable only after they have all been filled in from
 * outside.
 */
package injection;

import android.content.Context;
import android.content.SharedPreferences;

import app.actionreason.ActionReasonApi;
import app.di.TokenStorage;
import app.barcode2.CheckApi;
import auth.BiometricDataSource;
import app.buildvars.BuildConfig;
import app.checkout.CheckDataSource;
import delivery.CartStore;
import delivery.DeliveryIssuingSettings;
import app.delivery.CheckStore;
import app.delivery.DeliveryComponents;
import deliverymodel.DeliveryDataSource;
import app.employee.registration.EmployeeDeviceRegistrationDataSource;
import customerdata.CustomerDeviceRegistrationFlags;
import feed.FeedRepository;
import referralstore.ReferralStore;
import dagger.internal.Provider;
import json.JsonSerializer;
import app.motivation.MotivationSettings;
import app.motivation.PickupStore;
import delivery2.OrderDeliveryApi;
import api.outlet.OutletApi;
import api.PaymentStore;
import app.permission3.PermissionLintSuppression;
import platform.PlatformServicesProvider;
import preconditions.Preconditions2;
import app.profile.ProfileApi;
import profiles.ProfileSource;
import repository.ReferralRepository;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthStateStore;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.auth.employee.EmployeeAuthApi;
import ru.dalvoza.data.auth.employee.EmployeeAuthRepository;
import ru.dalvoza.data.check.CheckRepository;
import ru.dalvoza.data.delivery.DeliveryRepository;
import ru.dalvoza.data.di.common.CommonModule;
import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.order.EmployeePaymentRepository;
import ru.dalvoza.data.order.DeliveryCheckoutApi;
import ru.dalvoza.data.profile.employee.EmployeeProfileRepository;
import ru.dalvoza.data.referral.EmployeeReferralRepository;
import ru.dalvoza.data.registration.DeviceRegistrationStorage;
import ru.dalvoza.data.registration.FcmDeviceApi;
import ru.dalvoza.data.shop.employee.EmployeeShopsRepository;
import ru.dalvoza.data.storage.KeyValueStorage;
import ru.dalvoza.data.task.TaskRepository;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.order.OrderApi;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.task.TaskDataSource;
import security.PinSecuritySettings;
import shipment.ChatStore;
import shipment.ShipmentRepository;
import shops.ShopsDataSource;
import taskstore.TaskStore;
import app.data.injection.DataComponent2;
import app.data.injection.DomainComponent;

public final class AppComponent implements DomainComponent {

    /**
     * Public and non-final, and never assigned inside this class. Each field must be set before
     * the accessor that reads it runs, because a null field makes that accessor throw
     * NullPointerException at its get() call.
     */
    public Provider<PermissionLintSuppression> permissionLintSuppressionProvider;
    public Provider<EmployeePaymentRepository> deliveryPaymentRepositoryProvider;
    public Provider<DeliveryRepository> deliveryRepositoryProvider;
    public Provider<FeedRepository> feedRepositoryProvider;
    public Provider<EmployeeAuthRepository> employeeAuthRepositoryProvider;

    /**
     * Fields typed with one of the nested adapter classes, such as this one, hand out objects
     * straight from DataComponent2. None of the DomainComponent overrides below reads them; those
     * overrides use only the Provider<T> fields.
     */
    public ContextProvider contextProvider;
    public Provider<ProfileSource> profileSourceProvider;
    public ProfileProvider profileProvider;
    public Provider<TaskRepository> taskRepositoryProvider;
    public Provider<CustomerDeviceRegistrationFlags> featureRepositoryProvider;
    public Provider<CheckRepository> checkRepositoryProvider;
    public Provider<EmployeeProfileRepository> employeeProfileRepositoryProvider;
    public OrderProvider orderProvider;
    public Provider<ShipmentRepository> shipmentRepositoryProvider;
    public Provider<EmployeeShopsRepository> employeeShopsRepositoryProvider;
    public Provider<EmployeeReferralRepository> employeeReferralRepositoryProvider;
    public Provider<DeliveryComponents> deliveryComponentsProvider;
    public Provider<DeliveryIssuingSettings> deliveryIssuingSettingsProvider;
    public StorageProvider storageProvider;
    public Provider<MotivationSettings> motivationSettingsProvider;
    public SessionProvider sessionProvider;
    public Provider<TaskDataSource> taskRepositoryPortProvider;
    public NetworkProvider networkProvider;
    public SchedulerProvider schedulerProvider;
    public Provider<PinSecuritySettings> pinSecuritySettingsProvider;
    public RxProvider rxProvider;

    /**
     * Returns the device registration flags. This compiles only while CustomerDeviceRegistrationFlags is assignable to
     * EmployeeDeviceRegistrationDataSource, so changing the field's type argument can break this
     * override.
     */
    @Override
    public EmployeeDeviceRegistrationDataSource employeeDeviceRegistrationDataSource() {
        return featureRepositoryProvider.get();
    }

    /**
     * Hands back the object held by deliveryPaymentRepositoryProvider. The return compiles only
     * while EmployeePaymentRepository is an OrderApi, so changing either type breaks this
     * override.
     */
    @Override
    public OrderApi
    orderApi() {
        return deliveryPaymentRepositoryProvider.get();
    }

    /**
     * The biometric data source is the PinSecuritySettings instance. PinSecuritySettings must
     * implement or extend BiometricDataSource for this return to compile.
     */
    @Override
    public BiometricDataSource
    biometricDataSource() {
        return pinSecuritySettingsProvider.get();
    }

    /**
     * Reads taskRepositoryProvider, whose TaskRepository type must be assignable to
     * TaskDataSource. Whether repeated calls share one instance depends on that provider, not on
     * this method.
     */
    @Override
    public TaskDataSource
    taskDataSource() {
        return taskRepositoryProvider.get();
    }

    /**
     * Returns the DeliveryRepository from deliveryRepositoryProvider, typed as a
     * DeliveryDataSource. Nothing is cached here, so repeated calls share an instance only if the
     * provider itself does.
     */
    @Override
    public DeliveryDataSource deliveryDataSource() {
        return deliveryRepositoryProvider.get();
    }

    /**
     * The ReferralRepository is satisfied by the value of employeeReferralRepositoryProvider, so
     * EmployeeReferralRepository has to stay a ReferralRepository.
     */
    @Override
    public ReferralRepository referralRepository() {
        return employeeReferralRepositoryProvider.get();
    }

    /**
     * The check data source comes from checkRepositoryProvider; CheckRepository has to remain a
     * subtype of CheckDataSource.
     */
    @Override
    public CheckDataSource checkDataSource() {
        return checkRepositoryProvider.get();
    }

    /**
     * Delegates to employeeAuthRepositoryProvider. Calling it before that field is assigned throws
     * NullPointerException rather than returning null.
     */
    @Override
    public EmployeeAuthDataSource employeeAuthDataSource() {
        return employeeAuthRepositoryProvider.get();
    }

    /**
     * Returns the EmployeeShopsRepository from employeeShopsRepositoryProvider, typed as a
     * ShopsDataSource, which that repository type must therefore implement.
     */
    @Override
    public ShopsDataSource cartDomainSource() {
        return employeeShopsRepositoryProvider.get();
    }

    /**
     * Profile data comes from employeeProfileRepositoryProvider, so EmployeeProfileRepository must
     * be a ProfileDataSource.
     */
    @Override
    public ProfileDataSource
    profileDataSource() {
        return employeeProfileRepositoryProvider.get();
    }

    /**
     * Adapter that yields the BuildConfig from DataComponent2.getBuildConfig(); an instance of it
     * sits in the sessionProvider field. The class implements Provider without a type argument, so
     * get() is declared to return Object and callers must cast the result.
     */
    public static final class SessionProvider implements Provider {
        public final DataComponent2 component;

        public SessionProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // This is a fresh lookup on every call, and no result is stored in the adapter.
            // Whether the same BuildConfig comes back each time is decided by DataComponent2.
            BuildConfig authDataProvider = component.getBuildConfig();
            // The return value of checkNotNull is not used. The local reference itself is returned
            // once the check has run, and every adapter below follows this same pattern.
            Preconditions2.checkNotNull(authDataProvider);
            return authDataProvider;
        }
    }

    /**
     * Returns the RegionHolder kept by the wrapped DataComponent2, fetched anew on each get()
     * call.
     */
    public static final class RegionHolderProvider implements Provider {
        public final DataComponent2 component;

        public RegionHolderProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            RegionHolder regionHolder = component.getRegionHolder();
            Preconditions2.checkNotNull(regionHolder);
            return regionHolder;
        }
    }

    /**
     * Yields the EmployeeAuthApi returned by employeeAuthSource(), after the same non-null check
     * as the other adapters.
     */
    public static final class EmployeeAuthProvider implements Provider {
        public final DataComponent2 component;

        public EmployeeAuthProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            EmployeeAuthApi employeeAuthRepository = component.employeeAuthSource();
            Preconditions2.checkNotNull(employeeAuthRepository);
            return employeeAuthRepository;
        }
    }

    /**
     * Exposes the RxSchedulers instance of the data component; the rxProvider field holds one of
     * these adapters.
     */
    public static final class RxProvider implements Provider {
        public final DataComponent2 component;

        public RxProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            RxSchedulers rxSchedulers = component.getRxScheduler();
            Preconditions2.checkNotNull(rxSchedulers);
            return rxSchedulers;
        }
    }

    /**
     * Returns the SharedInstanceHolder from getRxBus(); an instance of this class sits in the
     * schedulerProvider field.
     */
    public static final class SchedulerProvider implements Provider {
        public final DataComponent2 component;

        public SchedulerProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            SharedInstanceHolder sharedInstanceHolder = component.getRxBus();
            Preconditions2.checkNotNull(sharedInstanceHolder);
            return sharedInstanceHolder;
        }
    }

    /**
     * Supplies the Network object from networkComponent().
     */
    public static final class NetworkProvider implements Provider {
        public final DataComponent2 component;

        public NetworkProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Looked up on each get() call. The Network object is not kept here, so the same one
            // comes back only if networkComponent() returns it.
            Network networkComponent = component.networkComponent();
            Preconditions2.checkNotNull(networkComponent);
            return networkComponent;
        }
    }

    /**
     * Serves the KeyValueStorage from getStorageManager(); the storageProvider field holds one of
     * these adapters.
     */
    public static final class StorageProvider implements Provider {
        public final DataComponent2 component;

        public StorageProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            KeyValueStorage keyValueStorage = component.getStorageManager();
            Preconditions2.checkNotNull(keyValueStorage);
            return keyValueStorage;
        }
    }

    /**
     * Supplies AuthApi from authManager().
     */
    public static final class AuthStoreProvider implements Provider {
        public final DataComponent2 component;

        public AuthStoreProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // A null result from authManager() reaches checkNotNull before anything is returned to
            // the caller.
            AuthApi authOverlay = component.authManager();
            Preconditions2.checkNotNull(authOverlay);
            return authOverlay;
        }
    }

    /**
     * Supplies AuthStateStore from authHolder().
     */
    public static final class AuthProvider implements Provider {
        public final DataComponent2 component;

        public AuthProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            AuthStateStore injectStore = component.authHolder();
            Preconditions2.checkNotNull(injectStore);
            return injectStore;
        }
    }

    /**
     * Hands out the TokenStorage from getTokenStorage(), returned as an untyped Object.
     */
    public static final class ConfigProvider implements Provider {
        public final DataComponent2 component;

        public ConfigProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            TokenStorage appConfiguration = component.getTokenStorage();
            Preconditions2.checkNotNull(appConfiguration);
            return appConfiguration;
        }
    }

    /**
     * Gives out the Android Context held by DataComponent2; the contextProvider field stores an
     * instance of this adapter.
     */
    public static final class ContextProvider implements Provider {
        public final DataComponent2 component;

        public ContextProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            Context context = component.getContext();
            Preconditions2.checkNotNull(context);
            return context;
        }
    }

    /**
     * Returns the PlatformServicesProvider that getNetworkInfo() supplies.
     */
    public static final class PushProvider implements Provider {
        public final DataComponent2 component;

        public PushProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PlatformServicesProvider platformServicesProvider = component.getNetworkInfo();
            Preconditions2.checkNotNull(platformServicesProvider);
            return platformServicesProvider;
        }
    }

    /**
     * Supplies FcmDeviceApi from registrationService().
     */
    public static final class RegistrationProvider implements Provider {
        public final DataComponent2 component;

        public RegistrationProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            FcmDeviceApi fcmDeviceRepository = component.registrationService();
            Preconditions2.checkNotNull(fcmDeviceRepository);
            return fcmDeviceRepository;
        }
    }

    /**
     * Supplies the DeviceRegistrationStorage from getRegistrationRepository(), re-fetching it on
     * every call.
     */
    public static final class RegistrationFlowProvider implements Provider {
        public final DataComponent2 component;

        public RegistrationFlowProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            DeviceRegistrationStorage deviceRegistrationStorage = component.getRegistrationRepository();
            Preconditions2.checkNotNull(deviceRegistrationStorage);
            return deviceRegistrationStorage;
        }
    }

    /**
     * Returns the SharedPreferences object of the data component. The adapter adds nothing beyond
     * the non-null check.
     */
    public static final class PreferencesProvider implements Provider {
        public final DataComponent2 component;

        public PreferencesProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            SharedPreferences sharedPreferences = component.sharedPreferences();
            Preconditions2.checkNotNull(sharedPreferences);
            return sharedPreferences;
        }
    }

    /**
     * Yields an ActionReasonApi from catalogRepository(); the profileProvider field is of this
     * type.
     */
    public static final class ProfileProvider implements Provider {
        public final DataComponent2 component;

        public ProfileProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ActionReasonApi bookRepository = component.catalogRepository();
            Preconditions2.checkNotNull(bookRepository);
            return bookRepository;
        }
    }

    /**
     * Returns the CheckApi produced by the tokenStorage() accessor.
     */
    public static final class FeatureProvider implements Provider {
        public final DataComponent2 component;

        public FeatureProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            CheckApi shopsRepository = component.tokenStorage();
            Preconditions2.checkNotNull(shopsRepository);
            return shopsRepository;
        }
    }

    /**
     * The ReferralStore comes from reviewRepository() on each call.
     */
    public static final class ReferralProvider implements Provider {
        public final DataComponent2 component;

        public ReferralProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ReferralStore pickupPointRepository = component.reviewRepository();
            Preconditions2.checkNotNull(pickupPointRepository);
            return pickupPointRepository;
        }
    }

    /**
     * Returns the PickupStore obtained from paymentRepository().
     */
    public static final class PickupProvider implements Provider {
        public final DataComponent2 component;

        public PickupProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PickupStore pickupRepository = component.paymentRepository();
            Preconditions2.checkNotNull(pickupRepository);
            return pickupRepository;
        }
    }

    /**
     * Returns the CartStore from cartRepository().
     */
    public static final class CartProvider implements Provider {
        public final DataComponent2 component;

        public CartProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            CartStore cartRepository = component.cartRepository();
            Preconditions2.checkNotNull(cartRepository);
            return cartRepository;
        }
    }

    /**
     * Returns the OrderDeliveryApi from sessionRepository().
     */
    public static final class ItemProvider implements Provider {
        public final DataComponent2 component;

        public ItemProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            OrderDeliveryApi itemRepository = component.sessionRepository();
            Preconditions2.checkNotNull(itemRepository);
            return itemRepository;
        }
    }

    /**
     * Returns the CheckStore from storeRepository().
     */
    public static final class CheckProvider implements Provider {
        public final DataComponent2 component;

        public CheckProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            CheckStore checkRepository = component.storeRepository();
            Preconditions2.checkNotNull(checkRepository);
            return checkRepository;
        }
    }

    /**
     * Returns the PaymentStore from addressRepository().
     */
    public static final class PaymentProvider implements Provider {
        public final DataComponent2 component;

        public PaymentProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            PaymentStore paymentRepository = component.addressRepository();
            Preconditions2.checkNotNull(paymentRepository);
            return paymentRepository;
        }
    }

    /**
     * Returns the TaskStore from profileRepository().
     */
    public static final class TaskProvider implements Provider {
        public final DataComponent2 component;

        public TaskProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            TaskStore taskRepository = component.profileRepository();
            Preconditions2.checkNotNull(taskRepository);
            return taskRepository;
        }
    }

    /**
     * Returns the ChatStore from notificationRepository().
     */
    public static final class ChatProvider implements Provider {
        public final DataComponent2 component;

        public ChatProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ChatStore chatRepository = component.notificationRepository();
            Preconditions2.checkNotNull(chatRepository);
            return chatRepository;
        }
    }

    /**
     * Returns the JsonSerializer from getJsonSerializer(); the orderProvider field holds one of
     * these adapters.
     */
    public static final class OrderProvider implements Provider {
        public final DataComponent2 component;

        public OrderProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            JsonSerializer orderRepository = component.getJsonSerializer();
            Preconditions2.checkNotNull(orderRepository);
            return orderRepository;
        }
    }

    /**
     * Returns the ProfileApi from orderRepository().
     */
    public static final class ShopProvider implements Provider {
        public final DataComponent2 component;

        public ShopProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ProfileApi shopsRepository = component.orderRepository();
            Preconditions2.checkNotNull(shopsRepository);
            return shopsRepository;
        }
    }

    /**
     * Returns the CommonModule from getForbiddenSubscriber().
     */
    public static final class CommonProvider implements Provider {
        public final DataComponent2 component;

        public CommonProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            CommonModule commonRepository = component.getForbiddenSubscriber();
            Preconditions2.checkNotNull(commonRepository);
            return commonRepository;
        }
    }

    /**
     * Returns the OutletApi from authRepository().
     */
    public static final class ZoneProvider implements Provider {
        public final DataComponent2 component;

        public ZoneProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            OutletApi zoneRepository = component.authRepository();
            Preconditions2.checkNotNull(zoneRepository);
            return zoneRepository;
        }
    }

    /**
     * Supplies DeliveryCheckoutApi from paymentApi().
     */
    public static final class DeliveryOrderProvider implements Provider {
        public final DataComponent2 component;

        public DeliveryOrderProvider(DataComponent2 component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Looked up on each call, like every other adapter here; nothing is remembered between
            // calls.
            DeliveryCheckoutApi deliveryOrderRepository = component.paymentApi();
            Preconditions2.checkNotNull(deliveryOrderRepository);
            return deliveryOrderRepository;
        }
    }
}
