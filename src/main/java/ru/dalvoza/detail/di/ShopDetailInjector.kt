/*
 * Builds the shop detail component once, on first access to component, by filling its provider
 * fields from the two global component holders. Dependencies are created in a fixed order: store
 * factory, shop lookup, current location, employee shop, user location, domain dependencies, then
 * presenter factory. This order matters because later steps read fields assigned by earlier ones.
 * Kotlin's default lazy is synchronized, so the block runs at most once even across threads.
 */
package ru.dalvoza.detail.di

import app.di.ApplicationComponent
import app.di4.AppComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import employee.GetCurrentEmployeeShopProvider
import ru.dalvoza.data.common.StoreFactoryModule
import ru.dalvoza.data.common.SwitchingProvider
import ru.dalvoza.detail.domain.DetailDependencies
import ru.dalvoza.detail.presentation.DetailPresenterFactory
import ru.dalvoza.detail.presentation.DetailProviders
import ru.dalvoza.domain.auth.AuthRegionsRepositoryFactory
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShopFactory
import ru.dalvoza.domain.shop.GetShopByIdUseCaseFactory
import ru.dalvoza.location.domain.GetCurrentLocationFactory
import shopdetail.DaggerShopDetailComponent
import store.ProvideStoreFactoryFactory
import userlocation.UserLocationFactory

object ShopDetailInjector {
    // Wires the shop detail graph from the application and core components.
    val component: Lazy<DaggerShopDetailComponent> = lazy {
        // Both holders are read only when component is first accessed, not when the object loads.
        val applicationComponent = ApplicationComponent.ComponentHolder.INSTANCE
        val appComponent = AppComponent.ComponentHolder.INSTANCE
        val storeModule = StoreFactoryModule()
        val shopDetailComponent = DaggerShopDetailComponent()
        // DoubleCheck caches the first created StoreFactory, so every consumer of this provider
        // shares one instance.
        shopDetailComponent.storeFactoryProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            ProvideStoreFactoryFactory.create(
                storeModule,
                DaggerShopDetailComponent.StoreFactoryProvider(applicationComponent),
            ),
        )
        shopDetailComponent.getShopByIdUseCaseFactory =
            GetShopByIdUseCaseFactory(DaggerShopDetailComponent.ShopsDataSourceProvider(appComponent))
        val currentLocationFactory = GetCurrentLocationFactory(
            DaggerShopDetailComponent.LocationProviderProvider(appComponent),
            DaggerShopDetailComponent.ContextProvider(applicationComponent),
        )
        // This must be assigned before userLocationFactory is built, because that step reads this
        // field.
        shopDetailComponent.currentLocationProvider = SwitchingProvider(currentLocationFactory, 1)
        val currentEmployeeShopFactory = GetCurrentEmployeeShopFactory(
            DaggerShopDetailComponent.EmployeeProfileDataSourceProvider(appComponent),
            DaggerShopDetailComponent.EmployeeShopsDataSourceProvider(appComponent),
        )
        val currentEmployeeShopProvider = GetCurrentEmployeeShopProvider(currentEmployeeShopFactory, 1)
        // Combines the device location provider set above with the employee shop provider.
        shopDetailComponent.userLocationFactory = UserLocationFactory(
            shopDetailComponent.currentLocationProvider,
            currentEmployeeShopProvider,
            1,
        )
        val regionsRepositoryFactory =
            AuthRegionsRepositoryFactory.create(DaggerShopDetailComponent.AuthDataSourceProvider(appComponent))
        // Reads the three component fields assigned above, so it must stay after them.
        val storeFactoryFactory = DetailDependencies(
            shopDetailComponent.storeFactoryProvider,
            shopDetailComponent.getShopByIdUseCaseFactory,
            shopDetailComponent.userLocationFactory,
            regionsRepositoryFactory,
        )
        // This is the domain DetailPresenterFactory, fully qualified to keep it apart from the
        // imported presentation class of the same name. InstanceFactory returns this same object
        // on every get().
        val storeFactoryInstance = InstanceFactory.create(ru.dalvoza.detail.domain.DetailPresenterFactory(storeFactoryFactory))
        val presenterFactory = DetailProviders(
            storeFactoryInstance,
            DaggerShopDetailComponent.PresentationDependencyProvider(applicationComponent),
        )
        // Wraps the presentation factory the same way, so each request yields the one instance
        // built here.
        shopDetailComponent.presenterFactoryProvider =
            InstanceFactory.create(DetailPresenterFactory(presenterFactory))
        // Returned as the lazy value, so later accesses reuse this filled component.
        shopDetailComponent
    }
}
