/*
 * Declares what the main screen's presenter can ask of its view: opening links, intents and
 * routes, showing banners, promotions, errors and messages, driving tab selection and the bottom
 * bar, and handling the update dialog and update bar.
 */
package ru.dalvoza.customer.presentation.main

import android.content.Intent
import android.net.Uri
import ru.dalvoza.domain.promotion.Banner
import ru.dalvoza.domain.promotion.BannerPlace
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.navigation.deep.Route

interface MainView : BaseView {

    fun openLink(uri: Uri, intent: String?)

    fun showBanner(place: BannerPlace, previous: Banner, current: Banner)

    fun showPromotion(banner: Banner)

    fun setLoading(isLoading: Boolean)

    fun showError()

    fun selectTab(tab: CustomerTab)

    fun openTab(selectedTab: CustomerTab)

    fun hideNavigationBar()

    fun setTabCounter(counter: Int)

    fun showMessage(message: String)

    fun setBottomBarVisible(isVisible: Boolean)

    fun showUpdateDialog()

    fun isUpdateRequired(): Boolean

    fun setBarTitle(titleArg: Int)

    fun startIntent(internal: Intent)

    /**
     * Both arguments are nullable, unlike in openRoute, so an auth route can be shown with no
     * pending destination.
     */
    fun showAuthRoute(route: Route?, source: Route.RouteSource?)

    fun openRoute(route: Route, source: Route.RouteSource)

    fun dismissDialogs()

    fun hideUpdateBar()

}
