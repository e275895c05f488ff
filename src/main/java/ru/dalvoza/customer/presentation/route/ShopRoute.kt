package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * A link to the page of the shop [shopId].
 */
@Parcelize
class ShopRoute(val shopId: String) : Route()
