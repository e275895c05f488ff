/*
 * Parcelable route with no fields, produced by OrdersUriParser and accepted by
 * OrdersRouteNavigator.
 */
package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable
import ru.dalvoza.presentation.base.navigation.deep.Route

@Parcelize
class OrdersRoute : Route(), RouteParcelable
