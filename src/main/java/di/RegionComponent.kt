/*
 * Holds the providers of the region selection graph, plus small adapters that pull single
 * dependencies out of ApplicationComponent or AppComponent. Each adapter's get() reads its member
 * at call time, passes it to checkNotNullFromComponent, which fails on null, and returns it.
 * Nothing is cached, so a value replaced inside a component is seen on the next get(), and a null
 * shows up at that get() rather than later in the presenter. The lateinit fields carry no
 * defaults, so the screen can use a field only after it has been assigned.
 */
package di

import android.content.Context
import app.di.ApplicationComponent
import app.di4.AppComponent
import cd.ErrorLogger
import geo.LocationCalculator
import orders.ErrorResolver
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthDataSourceHolder
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.domain.auth.FindUserRegion
import ru.dalvoza.domain.auth.SetAuthEnabledUseCase
import ru.dalvoza.domain.auth.SetRegionUseCase
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.permissions.PermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.domain.LocationPermissionChecker
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.location.domain.UiAwareLocationErrorResolver
import shops.ShopsDataSource

/**
 * Graph of the region selection screen. SelectRegionFragment fills the fields in dependency order
 * on its first attach; the nested providers read the application's components.
 */
class RegionComponent {

    /**
     * Every field here is lateinit: reading one before it is assigned throws
     * UninitializedPropertyAccessException, so assignment order matters wherever one provider is
     * built from another.
     */
    lateinit var contextProvider: dagger.internal.Provider<RxSchedulers>
    lateinit var authDataSourceProvider: dagger.internal.Provider<AuthDataSource>
    lateinit var authDataSourceHolderFactory: dagger.internal.Provider<AuthDataSourceHolder>
    lateinit var locationProviderProvider: dagger.internal.Provider<LocationProvider>
    lateinit var findUserRegionFactory: dagger.internal.Provider<FindUserRegion>
    lateinit var authRegionsRepositoryFactory: dagger.internal.Provider<AuthRegionsRepository>
    lateinit var setRegionUseCaseFactory: dagger.internal.Provider<SetRegionUseCase>
    lateinit var setAuthEnabledUseCaseFactory: dagger.internal.Provider<SetAuthEnabledUseCase>
    /**
     * Typed as a provider of AnalyticsTracker even though its name speaks of auth state.
     */
    lateinit var authStateProvider: dagger.internal.Provider<AnalyticsTracker>
    lateinit var permissionsDataSourceProvider: dagger.internal.Provider<PermissionsComponent>
    lateinit var locationPermissionCheckerFactory: dagger.internal.Provider<LocationPermissionChecker>
    lateinit var permissionCheckerFactory: dagger.internal.Provider<PermissionErrorResolver>
    lateinit var uiAwareLocationErrorResolverFactory: dagger.internal.Provider<UiAwareLocationErrorResolver>
    lateinit var resolveLocationIssuesOnUiFactory: dagger.internal.Provider<ResolveLocationIssuesOnUi>
    /**
     * Declared as Provider<Any>, so whoever reads it must cast the result to the type it expects.
     */
    lateinit var serviceFactory: dagger.internal.Provider<Any>
    /**
     * The final step of the graph: its RegionPresenterFactory makes presenters that take the
     * screen's onboarding, suggestion and employee flags.
     */
    lateinit var presenterFactoryProvider: dagger.internal.Provider<RegionPresenterFactory>

    /** The schedulers the presenter subscribes and observes on. */
    class ContextProvider(@JvmField val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<RxSchedulers> {

        // Reads rxScheduler on each call instead of once, so the returned schedulers are whatever
        // the application component holds at that moment.
        override fun get(): RxSchedulers {
            val schedulers = applicationComponent.rxScheduler
            dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
            return schedulers
        }
    }

    /**
     * Same adapter shape as ContextProvider, but it reads from the data component (AppComponent)
     * instead of the application component.
     */
    class AuthDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<AuthDataSource> {

        override fun get(): AuthDataSource {
            val authDataSource = dependencies.authDataSource
            dagger.internal.Preconditions.checkNotNullFromComponent(authDataSource)
            return authDataSource
        }
    }

    /**
     * Returns the location provider of AppComponent, so the screen uses the same location source
     * as the rest of the app.
     */
    class LocationProviderProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<LocationProvider> {

        override fun get(): LocationProvider {
            val locationProvider = dependencies.locationProvider
            dagger.internal.Preconditions.checkNotNullFromComponent(locationProvider)
            return locationProvider
        }
    }

    class CommonDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<CommonDataSource> {

        override fun get(): CommonDataSource {
            val commonDataSource = dependencies.commonDataSource
            dagger.internal.Preconditions.checkNotNullFromComponent(commonDataSource)
            return commonDataSource
        }
    }

    /**
     * Returns AppComponent's locationCalculator, checked for null on each get().
     */
    class LocationCalculatorProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<LocationCalculator> {

        override fun get(): LocationCalculator {
            val locationCalculator = dependencies.locationCalculator
            dagger.internal.Preconditions.checkNotNullFromComponent(locationCalculator)
            return locationCalculator
        }
    }

    /**
     * Returns the application component's errorLogger; a null there fails this get() rather than a
     * later logging call.
     */
    class QaLoggerProvider(@JvmField val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<ErrorLogger> {

        override fun get(): ErrorLogger {
            val errorLogger = applicationComponent.errorLogger
            dagger.internal.Preconditions.checkNotNullFromComponent(errorLogger)
            return errorLogger
        }
    }

    /** The analytics tracker the screen reports to. */
    class AuthStateProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<AnalyticsTracker> {

        override fun get(): AnalyticsTracker {
            val analytics = dependencies.analytics
            dagger.internal.Preconditions.checkNotNullFromComponent(analytics)
            return analytics
        }
    }

    class PermissionsDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<PermissionsComponent> {

        override fun get(): PermissionsComponent {
            val permissions = dependencies.permissions
            dagger.internal.Preconditions.checkNotNullFromComponent(permissions)
            return permissions
        }
    }

    /**
     * Returns AppComponent's resources member as the ErrorResolver.
     */
    class ErrorResolverProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<ErrorResolver> {

        override fun get(): ErrorResolver {
            val resolver = dependencies.resources
            dagger.internal.Preconditions.checkNotNullFromComponent(resolver)
            return resolver
        }
    }

    /** The application context, which ServiceFactory wraps for the screen. */
    class ServiceProvider(@JvmField val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<Context> {

        /**
         * Supplies the application context, not an activity context, so holding it does not tie
         * the graph to one screen.
         */
        override fun get(): Context {
            val context = applicationComponent.context
            dagger.internal.Preconditions.checkNotNullFromComponent(context)
            return context
        }
    }

    class DispatchersProvider(@JvmField val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<SharedInstanceHolder> {

        /**
         * Supplies the application's rxBus, typed here as SharedInstanceHolder.
         */
        override fun get(): SharedInstanceHolder {
            val rxBus = applicationComponent.rxBus
            dagger.internal.Preconditions.checkNotNullFromComponent(rxBus)
            return rxBus
        }
    }

    class EmployeeProfileDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<ProfileDataSource> {

        /**
         * Reads AppComponent's profileDataSource, typed here as the employee ProfileDataSource.
         */
        override fun get(): ProfileDataSource {
            val profileDataSource = dependencies.profileDataSource
            dagger.internal.Preconditions.checkNotNullFromComponent(profileDataSource)
            return profileDataSource
        }
    }

    class EmployeeShopsDataSourceProvider(@JvmField val dependencies: AppComponent) :
        dagger.internal.Provider<ShopsDataSource> {

        /**
         * Reads employeeShopsDataSource from AppComponent and returns it as ShopsDataSource.
         */
        override fun get(): ShopsDataSource {
            val shopsDataSource = dependencies.employeeShopsDataSource
            dagger.internal.Preconditions.checkNotNullFromComponent(shopsDataSource)
            return shopsDataSource
        }
    }
}
