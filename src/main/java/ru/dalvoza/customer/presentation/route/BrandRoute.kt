package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * A link to the products of the brand [brandId].
 */
@Parcelize
class BrandRoute(val brandId: String) : Route()
