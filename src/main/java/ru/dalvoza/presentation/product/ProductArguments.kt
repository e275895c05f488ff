package ru.dalvoza.presentation.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.Product

/**
 * What the product screen was opened with; the routers put it into the fragment's arguments under
 * [ProductFragment.ARG_ARGUMENTS]. pickupPointId may be null in both cases.
 */
sealed class ProductArguments : Parcelable {
    abstract val pickupPointId: String?

    @Parcelize
    data class ProductSelection(override val pickupPointId: String?, val product: Product) : ProductArguments()

    @Parcelize
    data class ArticleSelection(val article: String, override val pickupPointId: String?) : ProductArguments()
}
