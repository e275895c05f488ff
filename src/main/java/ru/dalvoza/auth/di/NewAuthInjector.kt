/*
 * Builds the auth dependency graph by hand the first time the lazy component is read. It takes two
 * app-level component instances that must already exist, wraps them in AuthComponent's nested
 * source, info and dispatcher classes, and passes those through domain factories up to a presenter
 * provider. Many pieces are assigned to AuthComponent fields, and later steps read several of
 * those fields back, so the steps must stay in dependency order. Some pieces, such as the session
 * and token sources, stay local and reach the graph only inside the objects built from them.
 */
package ru.dalvoza.auth.di

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import app.di.ApplicationComponent
import auth.AuthComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import store.ProvideStoreFactoryFactory as ChangedFlagsFactory
import ru.dalvoza.auth.domain.AuthDomainFactory
import ru.dalvoza.auth.domain.AuthUseCaseProvider
import ru.dalvoza.auth.presentation.AuthPresenterFactory
import ru.dalvoza.auth.presentation.AuthPresenterProvider
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.DependentProvider
import ru.dalvoza.domain.auth.AuthCustomerWithTokenFactory
import ru.dalvoza.domain.auth.AuthDependenciesProvider
import ru.dalvoza.domain.auth.AuthRepositoryProvider
import ru.dalvoza.domain.auth.AuthSourcesFactory
import ru.dalvoza.domain.auth.AuthSourcesPairFactory
import ru.dalvoza.domain.auth.AuthUseCaseFactory
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCodeFactory
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCaseProvider
import ru.dalvoza.domain.auth.ConfirmEmployeeAuthCodeFactory
import ru.dalvoza.domain.auth.ConfirmTokenUseCaseProvider
import ru.dalvoza.domain.auth.employee.seller.RegionUseCaseFactory
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegionFactory

/**
 * The object is a singleton and Kotlin's default lazy is synchronized, so the block below runs
 * once per process after it succeeds.
 */
object NewAuthInjector {
    // Wires the auth component by hand from the application and data components.
    val component: Lazy<AuthComponent> = lazy {
        // Both holders' INSTANCE values must be set before component is first read;
        // ApplicationComponent supplies the app info and dispatchers, and AppComponent supplies
        // every data source.
        val appComponent = ApplicationComponent.ComponentHolder.INSTANCE
        val appComponent2 = AppComponent.ComponentHolder.INSTANCE
        // A fresh ChangedFlags is created here and passed only to the store factory below, so
        // nothing else in this graph shares it.
        val changedFlags = ChangedFlags()
        val authComponent = AuthComponent()
        val applicationInfo2 = AuthComponent.ApplicationInfo2(appComponent)
        authComponent.applicationInfo = applicationInfo2
        val authPickupPointProvider = ChangedFlagsFactory.create(changedFlags, applicationInfo2)
        // DoubleCheck memoizes the factory, so every get on pickupPointProvider returns the same
        // StoreFactory, created on the first get.
        authComponent.pickupPointProvider = DoubleCheck.provider<StoreFactory>(authPickupPointProvider)
        val authDataSource = AuthComponent.AuthDataSource(appComponent2)
        authComponent.authDataSource = authDataSource
        val employeeAuthDataSource = AuthComponent.EmployeeAuthDataSource(appComponent2)
        authComponent.employeeAuthDataSource = employeeAuthDataSource
        val authSourcesPairFactory = AuthSourcesPairFactory(authDataSource, employeeAuthDataSource)
        authComponent.authSourcesPairFactory = authSourcesPairFactory
        val sessionDataSource = AuthComponent.SessionDataSource(appComponent2)
        val tokenDataSource = AuthComponent.TokenDataSource(appComponent2)
        // Reads applicationInfo back from the component, so this step relies on the assignment
        // near the top; the session and token sources are not stored on the component.
        authComponent.dependentProvider = DependentProvider(
            authComponent.applicationInfo,
            sessionDataSource,
            tokenDataSource
        )
        // Built from the same two data sources as the pair factory above, so both factories share
        // one customer source and one employee source instance.
        authComponent.authSourcesFactory = AuthSourcesFactory(authComponent.authDataSource, authComponent.employeeAuthDataSource)
        val authUseCaseFactory = AuthUseCaseFactory.create(authComponent.authDataSource, authComponent.applicationInfo)
        authComponent.authUseCaseFactory = authUseCaseFactory
        val dispatchers = AuthComponent.Dispatchers(appComponent)
        authComponent.dispatchers = dispatchers
        val profileDataSource = AuthComponent.ProfileDataSource(appComponent2)
        authComponent.profileDataSource = profileDataSource
        val catalogDataSource = AuthComponent.CatalogDataSource(appComponent2)
        authComponent.catalogDataSource = catalogDataSource
        val cartDataSource = AuthComponent.CartDataSource(appComponent2)
        authComponent.cartDataSource = cartDataSource
        // Combines the catalog and cart sources; this object is passed only into the
        // AuthCustomerWithTokenFactory built below.
        val authCustomerWithTokenFactory =
            AuthDependenciesProvider(catalogDataSource, cartDataSource)
        val checkDataSource = AuthComponent.CheckDataSource(appComponent2)
        authComponent.checkDataSource = checkDataSource
        val authCustomerWithTokenFactory2 = AuthCustomerWithTokenFactory(
            authComponent.applicationInfo,
            authComponent.authDataSource,
            authCustomerWithTokenFactory,
            authComponent.profileDataSource,
            checkDataSource
        )
        // One ConfirmCustomerAuthCodeFactory is shared by both the confirm-code provider and the
        // confirm-token provider.
        val confirmCustomerAuthCodeFactory = ConfirmCustomerAuthCodeFactory(
            authComponent.dispatchers, authComponent.authDataSource, authComponent.profileDataSource,
            authCustomerWithTokenFactory2, authComponent.checkDataSource, authComponent.cartDataSource,
            authComponent.catalogDataSource
        )
        authComponent.confirmCustomerAuthCodeFactory = confirmCustomerAuthCodeFactory
        val employeeProfileDataSource = AuthComponent.EmployeeProfileDataSource(appComponent2)
        authComponent.employeeProfileDataSource = employeeProfileDataSource
        val employeeShopsDataSource = AuthComponent.EmployeeShopsDataSource(appComponent2)
        // The employee shops source lives only inside this use-case factory, which is also passed
        // to the region-setting factory below.
        val regionUseCaseFactory = RegionUseCaseFactory(
            authComponent.dispatchers, employeeProfileDataSource,
            employeeShopsDataSource, authComponent.authDataSource
        )
        authComponent.regionUseCaseFactory = regionUseCaseFactory
        val authRepositoryProvider = AuthRepositoryProvider(authComponent.authDataSource)
        val authCustomerWithTokenFactory3 = SetCustomerRegionFactory(
            authComponent.authDataSource, authComponent.regionUseCaseFactory,
            authRepositoryProvider
        )
        // Stored on the component and then passed to both confirm providers below, so the code
        // path and the token path share this single employee factory along with the single
        // customer factory.
        val regionUseCase = ConfirmEmployeeAuthCodeFactory(
            authComponent.employeeAuthDataSource, authComponent.employeeProfileDataSource, authCustomerWithTokenFactory3,
            authComponent.dispatchers
        )
        authComponent.confirmEmployeeAuthCodeFactory = regionUseCase
        val confirmAuthCodeUseCaseProvider2 =
            ConfirmAuthCodeUseCaseProvider(authComponent.confirmCustomerAuthCodeFactory, regionUseCase)
        authComponent.confirmAuthCodeUseCaseProvider = confirmAuthCodeUseCaseProvider2
        // Unlike the code provider, this one is not kept on the component; it reaches callers only
        // through AuthDomainFactory.
        val confirmTokenUseCaseProvider2 =
            ConfirmTokenUseCaseProvider(authComponent.confirmCustomerAuthCodeFactory, authComponent.confirmEmployeeAuthCodeFactory)
        val authUseCaseProvider2 = AuthDomainFactory(
            authComponent.pickupPointProvider, authComponent.authSourcesPairFactory, authComponent.dependentProvider,
            authComponent.authSourcesFactory, authComponent.authUseCaseFactory, authComponent.confirmAuthCodeUseCaseProvider,
            confirmTokenUseCaseProvider2
        )
        val authUseCaseProvider = AuthUseCaseProvider(authUseCaseProvider2)
        // InstanceFactory wraps the already built object, so this provider returns that same
        // instance on every get instead of building a new one.
        val authUseCase = InstanceFactory.create(authUseCaseProvider)
        val authPresenterFactory = AuthPresenterFactory(authUseCase, authComponent.dispatchers)
        val authPresenterProvider = AuthPresenterProvider(authPresenterFactory)
        // The presenter provider is likewise a fixed instance, so every presenter request goes
        // through one AuthPresenterProvider.
        authComponent.authPresenter = InstanceFactory.create(authPresenterProvider)
        // The lambda's last expression is the filled component, which becomes the lazy value.
        authComponent
    }
}
