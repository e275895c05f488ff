/*
 * Declares the contract for the customer presentation dependency graph. It combines three provider
 * interfaces with the presenters, interactors, permission checker and factories that screens read.
 * AnalyticsComponent receives an implementation and hands it to CompletableProvider.
 * Implementations decide whether each property returns a shared or a fresh instance.
 */
package ru.dalvoza.customer.presentation.di

import about.AboutPresenter
import app.catalog.presentation.CatalogComponentProvider
import componentid.ComponentIdStorage
import feature.FeatureDependencies
import app.resolution.LocationResolvableCoordinator
import ru.dalvoza.FlexibleInAppUpdater
import ru.dalvoza.customer.presentation.AppContract
import ru.dalvoza.customer.presentation.main.MainDependencies
import ru.dalvoza.customer.presentation.main.StoreMainPresenter
import ru.dalvoza.customer.presentation.profile.order.OrdersPresenter
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.customer.presentation.profile.settings.subscriptions.SubscriptionsPresenter
import ru.dalvoza.device.registration.domain.MaybePopulateDeviceIdentifiers
import ru.dalvoza.di.MotivationViewModelFactoryProvider
import ru.dalvoza.domain.auth.AuthDataHolder
import ru.dalvoza.domain.registration.RegisterCustomerDevice
import ru.dalvoza.uiaware.permissions.UiAwarePermissions

interface AppComponent : MotivationViewModelFactoryProvider, FeatureDependencies, CatalogComponentProvider {
    /**
     * Exposed as a factory, so callers build MainDependencies themselves.
     */
    val mainFeatures: MainDependencies.Factory
    val cartFeatures: AboutPresenter
    val profileFeatures: ComponentIdStorage
    val authInteractor: AuthDataHolder
    val registrationInteractor: RegisterCustomerDevice
    val deviceIdentifiers: MaybePopulateDeviceIdentifiers
    val permissionsChecker: UiAwarePermissions
    val deliveryDetails: LocationResolvableCoordinator
    /**
     * Also a factory; callers create the updater instances.
     */
    val appUpdater: FlexibleInAppUpdater.Factory
    val storeMainPresenter: StoreMainPresenter
    val ordersPresenter: OrdersPresenter
    val subscriptionsPresenter: SubscriptionsPresenter
    val orderDetailsPresenter: OrderDetailsPresenter
    /**
     * Typed by AppContract, so callers only see that contract.
     */
    val bannerPresenter: AppContract
}
