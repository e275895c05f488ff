/*
 * Creates a new InAppReviewFragment, makes sure it has an arguments bundle, and returns it wrapped
 * as a route.
 */
package app.review2

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.navigation.RouteScreen
import app.navigation.toRoute

import ru.dalvoza.review.ui.InAppReviewFragment

class InAppReviewScreenFactoryImpl : InAppReviewScreenFactory {

    override fun createScreen(): RouteScreen {
        val fragment: Fragment = InAppReviewFragment()

        // An existing bundle is kept; otherwise an empty one is attached.
        fragment.arguments = fragment.arguments ?: Bundle()

        return fragment.toRoute()
    }
}
