package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * A link to the favourites. It carries no data.
 */
@Parcelize
class FavoritesRoute : Route()
