/*
 * Base for scanner delegates that keep the dependencies' router and attach to a fragment in
 * subclasses.
 */
package app.codescanner.presentation

import androidx.fragment.app.Fragment
import app.navigation.RouterRoot

abstract class ScannerDelegate<VIEW : AuthDataSource, PRESENTER : AnalyticsSource>(
        val dependencies: ScannerDependencies) {

    val router: RouterRoot

    init {
        // Throws unless the receiver fragment is attached to a context.
        dependencies.resultReceiver.requireContext()
        router = dependencies.router
    }

    abstract fun attach(fragment: Fragment)
}
