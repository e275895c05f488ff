/*
 * Holds the new profile screen's providers as settable fields and exposes the presenter factory
 * through ProfileFormComponent. The fields start unset: each lateinit provider must be assigned
 * before anything reads it, and getPresenterFactory needs presentationFactory in place first. Each
 * nested provider class wraps the application or app component and forwards one of its values per
 * get(). Whether callers share an instance therefore depends on that component, except where a
 * provider builds the value itself.
 */
package profile

import app.bonus.BonusRepository
import app.buildvars.BuildConfig
import app.checkout.CheckDataSource
import app.customer.profile.ProfileFormComponent
import app.di.ApplicationComponent
import app.di.SettingsProvider
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import customerdata.ShownNotifications
import dagger.internal.Provider
import notification.NotificationDataSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.customer.presentation.newprofile.presentation.NewProfileViewModelImpl
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthUseCase2
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier
import ru.dalvoza.presentation.referral.GetWebHost

/**
 * The new profile screen's graph. The profile injector assigns each provider in turn; later
 * factories read some of them back. The nested providers read one value of the application or
 * app component on every get().
 */
class DaggerProfileComponent : ProfileFormComponent {
    /**
     * Reading any of these fields before it is assigned throws
     * UninitializedPropertyAccessException. Nothing here gives them defaults.
     */
    lateinit var dispatchers: Provider<SharedInstanceHolder>
    lateinit var getWebHost: Provider<GetWebHost>
    lateinit var featureFlags: Provider<BuildConfig>
    lateinit var storeFactory: Provider<StoreFactory>
    lateinit var authRepository: Provider<AuthDataSource>
    lateinit var profileRepository: Provider<BonusRepository>
    lateinit var userRepository: Provider<UserDataSource>
    lateinit var analytics: Provider<AnalyticsTracker>
    lateinit var tabScreenAnalyticsNotifier: Provider<TabScreenAnalyticsNotifier>
    lateinit var authUseCase: Provider<AuthUseCase2>
    lateinit var presentationFactory: Provider<NewProfileViewModelImpl.Factory>

    /**
     * Calls get() anew on each call, so the caller gets whatever the assigned provider returns at
     * that moment rather than a kept factory.
     */
    override fun getPresenterFactory(): NewProfileViewModelImpl.Factory = presentationFactory.get()

    /**
     * Hands out the application component's rxBus, typed as SharedInstanceHolder, which is the
     * type the dispatchers field expects.
     */
    class DispatchersProvider(val component: ApplicationComponent) : Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }

    class EnvironmentProvider(val component: ApplicationComponent) : Provider<SettingsProvider> {
        override fun get(): SettingsProvider = component.settingsProvider
    }

    class FeatureFlagsProvider(val component: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class RxSchedulersProvider(val component: ApplicationComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }

    /**
     * From here on the providers read the app component rather than the application component.
     */
    class AuthRepositoryProvider(val component: AppComponent) : Provider<AuthDataSource> {
        override fun get(): AuthDataSource = component.authDataSource
    }

    /** The customer's loyalty (bonus) account shown on the profile. */
    class ProfileRepositoryProvider(val component: AppComponent) : Provider<BonusRepository> {
        /**
         * The value comes from the app component's bonusRepository, typed BonusRepository to match
         * the profileRepository field.
         */
        override fun get(): BonusRepository = component.bonusRepository
    }

    class UserRepositoryProvider(val component: AppComponent) : Provider<UserDataSource> {
        override fun get(): UserDataSource = component.userDataSource
    }

    class AnalyticsProvider(val component: AppComponent) : Provider<AnalyticsTracker> {
        override fun get(): AnalyticsTracker = component.analytics
    }

    class SessionRepositoryProvider(val component: AppComponent) : Provider<CommonDataSource> {
        override fun get(): CommonDataSource = component.commonDataSource
    }

    class CartRepositoryProvider(val component: AppComponent) : Provider<CartDataSource> {
        override fun get(): CartDataSource = component.cartDataSource
    }

    class FavoritesRepositoryProvider(val component: AppComponent) : Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource = component.catalogDataSource
    }

    /** The notifications shown for the customer, cleared on logout. */
    class PushTokenRepositoryProvider(val component: AppComponent) : Provider<NotificationDataSource> {
        /**
         * Unlike the others, this builds a new ShownNotifications from the app component's context
         * on every get(), so two calls never return the same object.
         */
        override fun get(): NotificationDataSource = ShownNotifications(component.context)
    }

    class OrdersRepositoryProvider(val component: AppComponent) : Provider<DeviceRegistrationDataSource> {
        /**
         * Returns the app component's employee device registration source under the
         * DeviceRegistrationDataSource type.
         */
        override fun get(): DeviceRegistrationDataSource = component.employeeDeviceRegistrationDataSource()
    }

    class AddressRepositoryProvider(val component: AppComponent) : Provider<CheckDataSource> {
        /**
         * Calls checkDataSource() on each get(), so any caching is up to the app component.
         */
        override fun get(): CheckDataSource = component.checkDataSource()
    }
}
