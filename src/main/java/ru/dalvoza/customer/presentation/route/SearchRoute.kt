package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * A link to the catalog's search for [query].
 */
@Parcelize
class SearchRoute(val query: String) : Route()
