package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import addtocart.CatalogAddProductToCartRouter
import androidx.fragment.app.DialogFragment
import ru.dalvoza.domain.catalog.Product

/**
 * Makes this feature's add-to-cart dialog for the product cards of the lists (catalog, favourites).
 */
class AddProductToCartDialogRouter : CatalogAddProductToCartRouter {

    override fun createDialog(product: Product, imageRatio: Float): DialogFragment =
        AddProductToCartDialogFragment.newInstance(product, imageRatio)
}
