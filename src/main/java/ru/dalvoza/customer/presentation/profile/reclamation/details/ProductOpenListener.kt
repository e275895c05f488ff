/*
 * On a product tap, builds a product screen for the item's product id through the fragment's
 * product router provider, then passes the wrapped result to the fragment's router.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import Jd.L_2
import Jd.p_2
import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.domain.cart.CartProduct

class ProductOpenListener(
    private val fragment: ReclamationDetailsFragment,
) : CartProductDelegate.ProductClickListener {
    override fun onProductClick(item: CartProduct) {
        val productFragment = fragment.productRouterProvider.createProductFragment(null, item.productId)
        fragment.router.b(p_2(L_2.a(productFragment), false))
    }
}
