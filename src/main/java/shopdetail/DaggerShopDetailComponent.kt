/*
 * Keeps the shop detail graph's providers in lateinit fields and hands out the view model factory
 * from one of them. Each nested provider class wraps the application component or the app
 * component and, on every get(), reads one member of it without keeping the result. The fields
 * must be assigned first: reading any of them before it is set throws
 * UninitializedPropertyAccessException.
 */
package shopdetail

import android.content.Context
import app.buildvars.BuildConfig
import app.detail.presentation.DetailComponentProvider
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.detail.presentation.ShopDetailViewModelImpl
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.shop.GetShopByIdUseCaseFactory
import ru.dalvoza.location.LocationProvider
import shops.ShopsDataSource

/**
 * The shop detail screen's graph; ShopDetailInjector assigns every field before
 * getDetailComponent() is called.
 */
class DaggerShopDetailComponent : DetailComponentProvider {
    lateinit var storeFactoryProvider: dagger.internal.Provider<StoreFactory>
    lateinit var getShopByIdUseCaseFactory: GetShopByIdUseCaseFactory
    /**
     * Both location providers use a star projection, so their get() results can only be read here
     * as Any?.
     */
    lateinit var currentLocationProvider: dagger.internal.Provider<*>
    lateinit var userLocationFactory: dagger.internal.Provider<*>
    lateinit var presenterFactoryProvider: javax.inject.Provider<ShopDetailViewModelImpl.Factory>

    /**
     * Calls get() on every request, so whether each caller receives the same factory depends on
     * the provider assigned to presenterFactoryProvider.
     */
    override fun getDetailComponent(): ShopDetailViewModelImpl.Factory = presenterFactoryProvider.get()

    class StoreFactoryProvider(private val component: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    /**
     * The fully qualified type keeps this apart from the imported shops.ShopsDataSource, which
     * EmployeeShopsDataSourceProvider takes from a different member of the app component.
     */
    class ShopsDataSourceProvider(private val component: AppComponent) :
        dagger.internal.Provider<ru.dalvoza.domain.shop.ShopsDataSource> {
        override fun get(): ru.dalvoza.domain.shop.ShopsDataSource = component.shopsRepository()
    }

    class LocationProviderProvider(private val component: AppComponent) : dagger.internal.Provider<LocationProvider> {
        override fun get(): LocationProvider = component.locationProvider
    }

    class ContextProvider(private val component: ApplicationComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = component.context
    }

    class EmployeeProfileDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<ProfileDataSource> {
        override fun get(): ProfileDataSource = component.profileDataSource
    }

    class EmployeeShopsDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = component.employeeShopsDataSource
    }

    class AuthDataSourceProvider(private val component: AppComponent) : dagger.internal.Provider<AuthDataSource> {
        override fun get(): AuthDataSource = component.authDataSource
    }

    /**
     * Hands out the application component's rxBus as the SharedInstanceHolder.
     */
    class PresentationDependencyProvider(private val component: ApplicationComponent) :
        dagger.internal.Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }
}
