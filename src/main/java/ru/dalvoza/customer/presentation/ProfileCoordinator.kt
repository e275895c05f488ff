/*
 * Turns the customer coordinator's state callbacks into navigation. clear and showError switch
 * tabs through the shared AppCoordinator's navigator, to favorites and to cart. The other
 * callbacks open a profile screen on the given router: the orders pager for loading, settings for
 * content, reclamations for empty and about for details.
 */
package ru.dalvoza.customer.presentation

import app.analytics.OpenSource
import app.navigation.ForwardCommand2
import app.navigation.NavigateCommand2
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.CustomerCoordinatorView
import ru.dalvoza.customer.presentation.profile.about.AboutFragment
import ru.dalvoza.customer.presentation.profile.order.pager.OrdersPagerFragment
import ru.dalvoza.customer.presentation.profile.reclamation.ReclamationsFragment
import ru.dalvoza.customer.presentation.profile.settings.SettingsFragment

class ProfileCoordinator(
    private val appCoordinator: AppCoordinator
) : CustomerCoordinatorView {

    override fun clear() {
        appCoordinator.navigator.selectTab("FAVORITES", OpenSource.Other)
    }

    override fun showLoading(router: RouterRoot) {
        // This is the only screen opened with a forward command; the others go through
        // NavigateCommand2 with finishIfExist false.
        router.executeCommand(ForwardCommand2(OrdersPagerFragment().toRoute()))
    }

    override fun showContent(router: RouterRoot) {
        router.executeCommand(NavigateCommand2(SettingsFragment().toRoute(), finishIfExist = false))
    }

    override fun showError() {
        appCoordinator.navigator.selectTab("CART", OpenSource.Other)
    }

    override fun showEmpty(router: RouterRoot) {
        router.executeCommand(NavigateCommand2(ReclamationsFragment().toRoute(), false))
    }

    override fun showDetails(router: RouterRoot) {
        router.executeCommand(NavigateCommand2(AboutFragment().toRoute(), false))
    }
}
