/*
 * Parcelable view of one sold line of a receipt, built field by field in Receipt.toView.
 */
package viewmapping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.Product

@Parcelize
data class SaleView(
    val id: String,
    val sort: String,
    val barcode: String,
    val price: String,
    val count: Int,
    val size: String,
    val product: Product,
) : Parcelable
