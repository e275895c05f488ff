package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable

/**
 * A link to the favorite list [listId].
 */
@Parcelize
class FavoriteListRoute(val listId: String) : Route(), RouteParcelable
