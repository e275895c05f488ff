/*
 * Builds shop screens for the app's router: shop lists, pickup lists, cart-based lists, shop
 * details and the about-shop page. Some methods wrap fragments as RouteScreen values for
 * navigation, and others return the bare fragment. Shop selection results come back through the
 * ShopsFragment result registry. The region-select flow is exposed only as a RouterHolder.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.RegionSelectFlow
import ru.dalvoza.detail.ui.ShopDetailFragment
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate
import ru.dalvoza.domain.cart.mergePickup
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.presentation.shops.about_new.ui.NewAboutShopFragment
import ru.dalvoza.shops.ShopsFragment

class ShopsNavigator(
    coordinator: RegionSelectFlow,
) : ShopsRouter {

    override fun registerShopSelectionResult(
        fragment: Fragment,
        listener: (result: ShopSelectionResult) -> Unit,
    ) = ShopsFragment.resultRegistry.register(fragment, listener)


    /**
     * Callers see the region flow only as a RouterHolder, so all they can do with it is hand it
     * the router.
     */
    override val coordinator: RouterHolder = coordinator

    override fun selectedShopScreen(
        shopUuid: String?,
        source: Route.RouteSource?,
    ): RouteScreen {
        // This ShopsFragment is the one from shops.ui, not the imported class. A null shopUuid is
        // stored as a null string.
        return ru.dalvoza.shops.ui.ShopsFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putBoolean("update_on_select", true)
                putBoolean("show_region", true)
                putString("selected_shop", shopUuid)
            }
        }.also { fragment ->
            source?.let { fragment.setRouteSource(it) }
        }.toRoute()
    }

    override fun createShopsScreen(): RouteScreen = ShopsFragment().toRoute()

    override fun pickupShopsFragment(visibleShopIds: List<String>): ShopsFragment = ShopsFragment.newPickupInstance(
        selectableShops = visibleShopIds,
    )

    override fun shopsScreen(shops: ArrayList<ShopIdWithDeliveryDate>) = ShopsFragment.newInstance(
        shops = shops.associateBy {
            it.shopId
        },
        arg = null,
    )

    override fun shopsForCart(cart: ProductsCart) = ShopsFragment.newInstance(
        shops = mergePickup(cart.pickupQuantities, cart.pickupNowQuantities).associateBy {
            it.shopId
        },
        arg = cart,
    )

    /**
     * The detail screen uses only the shop's id, so this gives the same screen as
     * shopDetailScreenById.
     */
    override fun shopDetailScreen(shop: Shop) =
        ShopDetailFragment.newInstance(shopId = shop.id).toRoute()

    override fun shopDetailScreenById(shopId: String) =
        ShopDetailFragment.newInstance(shopId = shopId).toRoute()

    override fun aboutShopFragment(shop: Shop): NewAboutShopFragment =
        NewAboutShopFragment.create(shop, null, null, true, false, false)
}
