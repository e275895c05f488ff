/*
 * Parcelable route holding a reclamation id, built either by the extra parser or by the URI
 * parser.
 */
package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable
import ru.dalvoza.presentation.base.navigation.deep.Route

@Parcelize
class ReclamationRoute(
    val reclamationId: String
) : Route(), RouteParcelable
