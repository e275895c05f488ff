/*
 * Parcelable cart line that pairs a catalog product with its chosen size quantity, barcode,
 * availability and stock flag; @Parcelize generates the parcel code so it can travel in a Bundle.
 */
package app.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.catalog.Product

@Parcelize
class CartItem(
    val id: String,
    val product: Product,
    val sizeQuantity: ProductSizeQuantity,
    val barcode: String,
    val productAvailability: ProductAvailability,
    val inStock: Boolean
): Parcelable
