package viewmapping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.Product

/**
 * A favourite list as the screens show it. A null link means the list cannot be shared; a null
 * subtitle lets the row fall back to its own text. owner names whoever shared a list that is not
 * the customer's own.
 */
@Parcelize
data class FavoriteListView(
    val id: String,
    val name: String,
    val title: String,
    val products: List<Product>,
    val link: String?,
    val subtitle: String?,
    val owner: String?,
    val isOwn: Boolean
) : Parcelable
