/*
 * Builds product screens and exposes the config and cart router passed in at construction. Both
 * create methods put a ProductArguments variant under the "arguments" key. ProductFragment
 * therefore receives either a full product or an article, each with an optional pickup point.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.dalvoza.customer.presentation.CheckoutCoordinator
import ru.dalvoza.customer.presentation.ProductFeatureConfigImpl
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.product.ProductArguments
import ru.dalvoza.presentation.product.ProductFragment
import ru.dalvoza.presentation.product.quickpurchase.ui.QuickPurchaseProductFragment
import ru.dalvoza.product.PickupDestination

class ProductNavigatorImpl(
    config: ProductFeatureConfigImpl,
    coordinator: CheckoutCoordinator
) : ProductNavigator {
    /**
     * The constructor takes concrete types, and these fields hold them as the interfaces that the
     * getters return.
     */
    private val featureConfig: ProductFeatureConfig = config
    private val cartRouter: CartRouter = coordinator

    override fun getFeatureConfig(): ProductFeatureConfig = featureConfig

    override fun getCartRouter(): CartRouter = cartRouter

    override fun createProductFragment(pickupPointId: String?, product: Product) =
        ProductFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putParcelable("arguments", ProductArguments.ProductSelection(pickupPointId, product))
            }
        }

    override fun createProductFragmentByArticle(article: String, pickupPointId: String?) =
        ProductFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putParcelable("arguments", ProductArguments.ArticleSelection(article, pickupPointId))
            }
        }

    override fun listenForQuickPurchaseResult(fragment: Fragment, listener: (PickupDestination) -> Unit) {
        // Subscribes through the wrapper held by QuickPurchaseProductFragment's companion, tied to
        // the given fragment.
        QuickPurchaseProductFragment.wrapper.register(fragment, listener)
    }
}
