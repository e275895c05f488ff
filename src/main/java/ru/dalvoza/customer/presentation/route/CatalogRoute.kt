package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * A link to the catalog groups. It carries no data.
 */
@Parcelize
class CatalogRoute : Route()
