package viewmapping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A seller of a product as the seller list shows it: the full legal details, or just the name and
 * rating.
 */
sealed class RecommendedItem : Parcelable {
    abstract val id: String
    abstract val name: String

    /**
     * The line the list shows for the seller.
     */
    abstract val title: String

    @Parcelize
    data class Full(
        override val id: String,
        override val name: String,
        val legalName: String,
        val inn: String,
        val kpp: String?,
        val ogrn: String,
        val address: String,
        val ownershipForm: String?,
        val phone: String? = null,
    ) : RecommendedItem() {
        override val title: String
            get() = legalName
    }

    @Parcelize
    data class Brief(
        override val id: String,
        override val name: String,
        val rating: Float?,
    ) : RecommendedItem() {
        override val title: String
            get() = name
    }
}
