package ru.dalvoza.customer.presentation.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import app.analytics.OpenSource
import appinfo.ApplicationInfo
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxMaybe
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.device.registration.domain.GetDeviceSettings
import ru.dalvoza.device.registration.domain.ObservePushToken
import ru.dalvoza.device.registration.domain.PopulateCustomerDeviceIdentifiers
import ru.dalvoza.device.registration.domain.ReportDeviceIdentifiers
import ru.dalvoza.device.registration.domain.SyncCustomerProfile
import ru.dalvoza.device.registration.domain.SyncDeviceRegistration
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AutoLogin
import ru.dalvoza.domain.auth.ObserveAuthState
import ru.dalvoza.domain.cart.ObserveCartProductsCount
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.GetFavoritesContext
import ru.dalvoza.domain.common.AppEventBus
import ru.dalvoza.domain.order.assist.GetAssistedOrders
import ru.dalvoza.domain.permissions.PermissionResult
import ru.dalvoza.domain.permissions.PermissionsRepository
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.domain.promotion.GetPromotions
import ru.dalvoza.domain.promotion.PromotionsController
import ru.dalvoza.domain.registration.BindUserNotificationsIfNeed
import ru.dalvoza.domain.registration.GetRegistrationSettings
import ru.dalvoza.domain.registration.IsRegistrationCompleted
import ru.dalvoza.domain.registration.ObserveRegistrationState
import ru.dalvoza.domain.registration.RegistrationEventsTracker
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.navigation.NavigationEvent
import ru.dalvoza.presentation.base.navigation.NavigationNotificator
import ru.dalvoza.presentation.base.navigation.Navigator

/**
 * Drives the main screen: the selected tab, the cart counter, sign-in state, notification
 * permission and the links the screen cannot route itself. The argument order follows the
 * component's storeMainPresenter().
 */
class StoreMainPresenter(
    val rxDispatcher: RxDispatcher,
    val rxSchedulers: RxSchedulers,
    val appLifecycleObserver: LifecycleOwner,
    val router: NavigationNotificator,
    private val navigator: Navigator,
    val applicationInfo: ApplicationInfo,
    private val observeAuthState: ObserveAuthState,
    private val observeCartProductsCount: ObserveCartProductsCount,
    val catalogDataSource: CatalogDataSource,
    private val favoritesContext: GetFavoritesContext,
    val populateCustomerDeviceIdentifiers: PopulateCustomerDeviceIdentifiers,
    private val reportDeviceIdentifiers: ReportDeviceIdentifiers,
    private val observePushToken: ObservePushToken,
    val registrationEventsTracker: RegistrationEventsTracker,
    val bindUserNotificationsIfNeed: BindUserNotificationsIfNeed,
    val syncCustomerProfile: SyncCustomerProfile,
    val syncDeviceRegistration: SyncDeviceRegistration,
    val getAssistedOrders: GetAssistedOrders,
    val analytics: Analytics,
    val getDeviceSettings: GetDeviceSettings,
    val observeRegistrationState: ObserveRegistrationState,
    val getRegistrationSettings: GetRegistrationSettings,
    val isRegistrationCompleted: IsRegistrationCompleted,
    val getPromotions: GetPromotions,
    val promotionsController: PromotionsController,
    private val autoLogin: AutoLogin,
    private val permissionsRepository: PermissionsRepository,
    val appEventBus: AppEventBus,
) : AbstractPresenter<StoreMainView>() {

    /**
     * The tabs of the bottom bar, in order.
     */
    val tabsConfig = TabsConfig(CustomerTab.entries.map { it.key })

    /**
     * Follows the sign-in state from start(); false until the first value arrives.
     */
    @Volatile
    private var authorized = false

    /**
     * Banner places the customer closed during this run; they are not offered again.
     */
    private val hiddenBannerPlaces = mutableSetOf<String>()

    override fun start() {
        observeAuthState()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ authorized = it }, { })
            .let { disposables.add(it) }

        // Tab switches asked for through the navigation notificator (NavigationEvents.openTab and
        // the coordinators' selectTab) show the tab named by its enum name or key.
        router.tabEvents
            .ofType(NavigationEvent.TabEvent.SwitchTab::class.java)
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ event ->
                val tab = if (event.tabName == "CATALOG_GROUPS") CustomerTab.CATALOG_GROUPS
                else CustomerTab.entries.firstOrNull { it.name.equals(event.tabName, true) || it.key.equals(event.tabName, true) }
                tab?.let { selectTab(it, event.source) }
            }, { })
            .let { disposables.add(it) }

        // Links handed to the navigation notificator (the install referrer's, AppsFlyer's) open as
        // the screen's own links, their source as the caller info.
        router.subscribeToDeeplinkNotifications()
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ link -> view.openUri(link.uri, link.source) }, { })
            .let { disposables.add(it) }

        // Device identifiers and the push token are refreshed once per screen start, then kept in the
        // device registration; failures are retried on the next start.
        reportDeviceIdentifiers.execute(Empty)
            .andThen(observePushToken.execute(Empty))
            .andThen(populateCustomerDeviceIdentifiers.execute(Empty))
            .subscribeOn(rxSchedulers.ioScheduler())
            .subscribe({ }, { })
            .let { disposables.add(it) }
    }

    fun isAuthorized(): Boolean = authorized

    fun selectTab(tab: CustomerTab, source: OpenSource = OpenSource.Other) {
        view.showTab(tab)
        view.setSelectedTab(tab)
    }

    /**
     * Refreshes what depends on the signed-in customer: the favourites.
     */
    fun refreshUser(): Completable = favoritesContext.fetch()

    fun loadCounters() {
        observeCartProductsCount()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ view.showCartQuantity(it) }, { })
            .let { disposables.add(it) }
    }

    /**
     * No bottom banner is offered while every place is closed or none is known.
     */
    fun getBottomBanner() {
        view.hideBottomBanner()
    }

    fun hideBannerPlace(place: BannerPlace) {
        hiddenBannerPlaces.add(place.id)
    }

    /**
     * From Android 13 notifications need a runtime permission: without it the customer is asked.
     */
    fun ensureNotificationsAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        permissionsRepository.checkPermissionNew(Manifest.permission.POST_NOTIFICATIONS)
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ result ->
                if (result !is PermissionResult.Granted) {
                    view.showAllowNotificationPermissionsDialog()
                }
            }, { })
            .let { disposables.add(it) }
    }

    fun requestNotificationPermission() {
        permissionsRepository.requestPermissionNew(Manifest.permission.POST_NOTIFICATIONS)
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ result ->
                if (result is PermissionResult.Denied.Permanently) {
                    view.openNotificationSettings()
                }
            }, { })
            .let { disposables.add(it) }
    }

    /**
     * Links the screen cannot route are opened by whatever app handles them.
     */
    fun handleShortLink(link: Uri) {
        navigator.openUri(link)
    }

    /**
     * A link with one-time credentials first signs the customer in with the stored session, then
     * opens; it opens also when signing in fails.
     */
    fun tryAuthBeforeDeeplink(customerId: String, authCode: String, intent: Intent) {
        view.showProgress(true)
        rxMaybe { autoLogin() }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doFinally {
                view.showProgress(false)
                view.openDeeplink(intent)
            }
            .subscribe({ authorized = true }, { }, { })
            .let { disposables.add(it) }
    }

    /**
     * The keys of the bottom bar's tabs.
     */
    class TabsConfig(private val names: List<String>) {
        fun tabNames(): List<String> = names
    }
}
