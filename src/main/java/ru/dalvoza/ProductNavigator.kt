/*
 * Declares product-screen creation by product or by article, access to the feature config and cart
 * router, and subscription to the quick-purchase result.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.product.ProductFragment
import ru.dalvoza.product.PickupDestination

interface ProductNavigator {
    fun getFeatureConfig(): ProductFeatureConfig

    fun getCartRouter(): CartRouter

    fun createProductFragment(pickupPointId: String?, product: Product): ProductFragment

    fun createProductFragmentByArticle(article: String, pickupPointId: String?): ProductFragment

    fun listenForQuickPurchaseResult(fragment: Fragment, listener: (PickupDestination) -> Unit)
}
