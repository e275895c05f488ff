package addtocart

import androidx.fragment.app.DialogFragment
import ru.dalvoza.domain.catalog.Product

/**
 * Feature that makes the add-to-cart dialog for a catalog product. The float is the product's
 * image aspect ratio, which the dialog lays its picture out with.
 */
interface CatalogAddProductToCartRouter {

    fun createDialog(product: Product, imageRatio: Float): DialogFragment

    fun createAddProductToCartDialog(product: Product, imageRatio: Float): DialogFragment =
        createDialog(product, imageRatio)
}
