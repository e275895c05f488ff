/*
 * Declares what screens can ask the customer app's graph for: factories of feature components,
 * presenters, use cases and platform helpers. The abstract accessors are supplied by whatever
 * implements the graph, and the interface does not fix whether each call gives a new object or a
 * shared one. The three default accessors skip the implementation. On every call they look the
 * feature up in FeatureRegistryHolder.registry, so that registry must already hold each feature
 * before one of them is called.
 */
package ru.dalvoza.customer.presentation.di

import ru.dalvoza.domain.registration.RegisterCustomerDevice
import app.buildvars.FeatureRegistryHolder
import contextservices.ContextService
import dialogs.DialogDispatcher
import io.galnorex.feature.notifications.NotificationsRouter
import messages.MessageDispatcher
import ru.dalvoza.FlexibleInAppUpdater
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.auth.router.CustomerAuthFlowRouter
import ru.dalvoza.customer.presentation.CustomerSessionManager
import ru.dalvoza.customer.presentation.main.MainComponent
import ru.dalvoza.customer.presentation.main.StoreMainPresenter
import ru.dalvoza.customer.presentation.profile.order.OrdersPresenter
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.customer.presentation.profile.settings.subscriptions.SubscriptionsPresenter
import ru.dalvoza.device.registration.domain.MaybePopulateDeviceIdentifiers
import ru.dalvoza.domain.auth.CheckAuthorization
import ru.dalvoza.domain.registration.RegistrationEventsTracker
import ru.dalvoza.favorites.product.presentation.FavoriteProductsComponent
import ru.dalvoza.presentation.SettingsComponent
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent
import ru.dalvoza.uiaware.permissions.UiAwarePermissions

/**
 * What the customer app's graph hands out to its screens.
 */
interface CustomerGraph {

    /**
     * The graph hands out a factory here, and the favourites component is built only when its
     * factory is used.
     */
    fun favoriteProductsFactory(): FavoriteProductsComponent.Factory

    fun settingsFactory(): SettingsComponent.Factory

    fun registrationEventsTracker(): RegistrationEventsTracker

    /**
     * A graph that returns a shared presenter gives each caller the same instance along with its
     * subscriptions.
     */
    fun subscriptionsPresenter(): SubscriptionsPresenter

    fun uiAwarePermissions(): UiAwarePermissions

    fun dialogDispatcher(): DialogDispatcher

    /**
     * The manager's endSession signs out on the io scheduler and then, on the main thread, posts
     * SessionEnded and sends the in-package broadcast. Those two notifications happen only when
     * signing out completes.
     */
    fun customerSessionManager(): CustomerSessionManager

    fun contextService(): ContextService

    fun checkAuthorization(): CheckAuthorization

    fun ordersPresenter(): OrdersPresenter

    fun flexibleInAppUpdaterFactory(): FlexibleInAppUpdater.Factory

    fun messageDispatcher(): MessageDispatcher

    fun catalogFactory(): CatalogComponent.Factory

    fun orderDetailsPresenter(): OrderDetailsPresenter

    fun maybePopulateDeviceIdentifiers(): MaybePopulateDeviceIdentifiers

    fun registerCustomerDevice(): RegisterCustomerDevice

    /**
     * This presenter's start() subscribes to the sign-in state, tab switches, deep links and
     * device registration. Until the sign-in state first emits, isAuthorized() returns false.
     */
    fun storeMainPresenter(): StoreMainPresenter

    /**
     * MainComponent.Factory has a single create() method. MainComponentFactoryImpl, one
     * implementation of it, answers every call with a new component from its delegate.
     */
    fun mainFactory(): MainComponent.Factory

    /**
     * The sign-in flow registered with the feature registry.
     */
    fun customerAuthFlowRouter(): CustomerAuthFlowRouter =
        FeatureRegistryHolder.registry.getFeature(CustomerAuthFlowRouter::class.java)

    /**
     * The promotion screens registered with the feature registry.
     */
    fun promotionRouter(): PromotionNavigator =
        FeatureRegistryHolder.registry.getFeature(PromotionNavigator::class.java)

    /**
     * The notification permission dialog registered with the feature registry.
     */
    fun notificationsRouter(): NotificationsRouter =
        FeatureRegistryHolder.registry.getFeature(NotificationsRouter::class.java)
}
