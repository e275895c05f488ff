package ru.dalvoza.customer.presentation.main

import android.content.Intent
import android.net.Uri
import ru.dalvoza.design.navigation.tab.TabNavigationHost
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.navigation.deep.AuthorizedNavigator
import ru.dalvoza.presentation.base.navigation.deep.RouteUnit

/**
 * The main screen with the bottom tabs, as its presenter drives it.
 */
interface StoreMainView : BaseView, TabNavigationHost, AuthorizedNavigator {

    fun showProgress(enabled: Boolean)

    fun navigateBack()

    fun navigateBackToRoot()

    fun showCartQuantity(quantity: Int)

    fun showFavoriteQuantity(quantity: Int)

    fun openBanner(banner: Banner)

    fun showBottomBanner(bannerPlace: BannerPlace, foreground: Banner, background: Banner)

    fun hideBottomBanner()

    fun openNotificationSettings()

    fun showAllowNotificationPermissionsDialog()

    fun setBottomBarVisible(shouldBeVisible: Boolean)

    /**
     * Opens the link of [intent], signing in first when the link carries one-time credentials.
     */
    fun handleDeeplink(intent: Intent)

    fun openDeeplink(intent: Intent)

    fun openUri(uri: Uri, customCallerInfo: String?)

    fun openTab(tab: CustomerTab, routeSource: RouteUnit.Source)

    /**
     * Asks the customer to sign in; afterwards opens [routeUnit] when given, else the profile.
     */
    fun goToAuth(routeUnit: RouteUnit?, routeSource: RouteUnit.Source?)

    fun showPromotionPopup(slug: String)

    fun showUpdateBar(shouldBeVisible: Boolean)

    fun isUpdateDownloaded(): Boolean
}
