package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.RouteScreen
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.shops.about_new.ui.NewAboutShopFragment
import ru.dalvoza.shops.ShopsFragment

/**
 * Screens for choosing and showing shops. Looked up in the feature registry.
 */
interface ShopsRouter {

    val coordinator: RouterHolder

    fun registerShopSelectionResult(fragment: Fragment, listener: (result: ShopSelectionResult) -> Unit)

    fun selectedShopScreen(shopUuid: String?, source: Route.RouteSource?): RouteScreen

    /**
     * The shops screen (map and list of every shop), as the menus open it.
     */
    fun createShopsScreen(): RouteScreen

    fun pickupShopsFragment(visibleShopIds: List<String>): ShopsFragment

    fun shopsScreen(shops: ArrayList<ShopIdWithDeliveryDate>): ShopsFragment

    fun shopsForCart(cart: ProductsCart): ShopsFragment

    fun shopDetailScreen(shop: Shop): RouteScreen

    fun shopDetailScreenById(shopId: String): RouteScreen

    fun aboutShopFragment(shop: Shop): NewAboutShopFragment

    /**
     * How the shops screen behaves when a shop is picked.
     */
    enum class SelectShopUi {
        PICKUP,
    }
}
