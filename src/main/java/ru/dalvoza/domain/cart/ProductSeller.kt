package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who sells a product: a seller with full legal details, or a brief one with just a name and rating.
 */
sealed class ProductSeller : Parcelable {
    abstract val id: String
    abstract val name: String

    /** Sellers with equal keys are the same seller. */
    fun key(): String = id

    @Parcelize
    data class Full(
        override val id: String,
        override val name: String,
        val inn: String,
        val kpp: String?,
        val ogrn: String,
        val address: String,
        val phone: String?,
        val ownershipForm: String?,
    ) : ProductSeller() {

        /** An individual entrepreneur ("ИП") is named by a person's name, anyone else by a company name. */
        val type: Type
            get() = if (ownershipForm?.trim().equals("ИП", ignoreCase = true)) Type.INDIVIDUAL else Type.COMPANY

        /** Ownership form and name, e.g. "ООО Ромашка". */
        val legalName: String
            get() = listOfNotNull(ownershipForm?.takeIf { it.isNotBlank() }, name).joinToString(" ")

        val title: String
            get() = legalName

        enum class Type { INDIVIDUAL, COMPANY }
    }

    @Parcelize
    data class Brief(
        override val id: String,
        override val name: String,
        val rating: Float?,
    ) : ProductSeller()
}
