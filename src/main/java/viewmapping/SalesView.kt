/*
 * Parcelable view of one receipt, with an optional date and outlet and its sale lines kept in
 * order.
 */
package viewmapping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import ru.dalvoza.domain.shop.Shop

@Parcelize
data class SalesView(
    val id: String,
    val check: String,
    val date: LocalDateTime?,
    val totalPrice: Double,
    val outlet: Shop?,
    val items: List<SaleView>
) : Parcelable
