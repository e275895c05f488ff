/*
 * Writes the pending route and its source into the given Bundle under fixed keys. Any reader must
 * use the same key strings.
 */
package ru.dalvoza.customer.presentation.main

import android.os.Bundle
import ru.dalvoza.presentation.base.navigation.deep.Route

class ShowOfferAuthDialogLambda(
    private val route: Route,
    private val source: Route.RouteSource
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("extra.ROUTE_UNIT", route)
        bundle.putParcelable("extra.ROUTE_SOURCE_UNIT", source)
    }

}
