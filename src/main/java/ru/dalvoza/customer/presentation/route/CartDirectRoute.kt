package ru.dalvoza.customer.presentation.route

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable

/**
 * A direct link to buy one product in a shop: the scanned barcode, the product and its size, and
 * the shop. The direction-link screen loads its cart and goes on to checkout.
 */
@Parcelize
class CartDirectRoute(
    val apiDeliveryType: String,
    val productId: String,
    val productSizeQuantities: String,
    val shopId: String,
) : Route(), RouteParcelable
