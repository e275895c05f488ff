/*
 * Shows a reclamation's details above the reclamation list. It builds a details fragment with the
 * reclamation id in its arguments and a new list fragment, tags both with the same route source,
 * and forwards to the list and then to the details.
 */
package ru.dalvoza.customer.presentation.route

import android.os.Bundle
import app.navigation.ForwardCommand
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.profile.reclamation.ReclamationsFragment
import ru.dalvoza.customer.presentation.profile.reclamation.details.ReclamationDetailsFragment
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource

internal class ReclamationRouteNavigateAction(
    private val route: ReclamationRoute,
    private val source: Route.RouteSource
) : Function1<Any, Unit> {

    override fun invoke(root: Any) {
        val router = root as RouterRoot


        val reclamationDetailsFragment = ReclamationDetailsFragment().apply {
            // Arguments already present are kept, and only "reclamation_id" is added, read from
            // the route at invocation time.
            arguments = (arguments ?: Bundle()).apply {
                putString("reclamation_id", route.reclamationId)
            }
            setRouteSource(source)
        }
        val reclamationDetailsScreen = reclamationDetailsFragment.toRoute()

        // add reclamation list first
        val reclamationsFragment = ReclamationsFragment().apply {
            setRouteSource(source)
        }
        val reclamationsFragmentScreen = reclamationsFragment.toRoute()

        router.executeCommand(
            command = ForwardCommand(reclamationsFragmentScreen)
        )

        // Executed after the list's command so the details are stacked above it. Unlike the order
        // action, no target fragment links the two screens, so only this order connects them.
        router.executeCommand(
            command = ForwardCommand(reclamationDetailsScreen)
        )
    }
}
