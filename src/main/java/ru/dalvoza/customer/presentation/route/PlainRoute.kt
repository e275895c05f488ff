/*
 * Parcelable route with no fields, produced by PlainUriParser when an intent URI matches its
 * pattern.
 */
package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable
import ru.dalvoza.presentation.base.navigation.deep.Route

@Parcelize
class PlainRoute : Route(), RouteParcelable
