/*
 * Builds the StoreMainBinding from a fragment's existing view. Seven required children are looked
 * up in a fixed order. The first one that is absent ends the chain: its id is turned into a
 * resource name and reported in a NullPointerException. A binding is returned only when every
 * lookup succeeds.
 */
package ru.dalvoza.customer.presentation.main

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import databinding.StoreMainBinding
import ru.dalvoza.customer.presentation.cart.ui.FloatingBannerView
import views.ViewFinder

internal class StoreMainBindingFactory : Function1<Fragment, StoreMainBinding> {

    override fun invoke(fragment: Fragment): StoreMainBinding {
        // requireView throws IllegalStateException if the fragment has no view yet, so this must
        // run after the view is created.
        val view = fragment.requireView()
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131361907
        val floatingBanner = (ViewFinder.findChildViewById(view, 2131361907) as FloatingBannerView?)
        if (floatingBanner != null) {
            missingId = 2131361908
            val bannerLayout = (ViewFinder.findChildViewById(view, 2131361908) as LinearLayout?)
            if (bannerLayout != null) {
                missingId = 2131362404
                val navigationBar = (ViewFinder.findChildViewById(view, 2131362404) as CustomerNavigationBarView?)
                if (navigationBar != null) {
                    missingId = 2131363059
                    val composeView = (ViewFinder.findChildViewById(view, 2131363059) as ComposeView?)
                    if (composeView != null) {
                        missingId = 2131363164
                        // This container is only checked for presence. It is not passed into the
                        // binding.
                        if ((ViewFinder.findChildViewById(view, 2131363164) as FragmentContainerView?) != null) {
                            missingId = 2131363176
                            val contentLayout = (ViewFinder.findChildViewById(view, 2131363176) as LinearLayout?)
                            if (contentLayout != null) {
                                missingId = 2131363185
                                val frameContainer = (ViewFinder.findChildViewById(view, 2131363185) as FrameLayout?)
                                if (frameContainer != null) {
                                    // The root view is cast to FrameLayout; a root of any other
                                    // type throws ClassCastException.
                                    return StoreMainBinding(
                                        view as FrameLayout,
                                        floatingBanner,
                                        bannerLayout,
                                        navigationBar,
                                        composeView,
                                        contentLayout,
                                        frameContainer
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
