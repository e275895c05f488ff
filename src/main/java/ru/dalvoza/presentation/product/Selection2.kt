/*
 * A parcelable description of how the product screen was opened: with a Product or only an
 * article, each with an optional size. BuyClickListener branches on these two cases.
 */
package ru.dalvoza.presentation.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.Product

sealed class Selection2: Parcelable {
    @Parcelize
    data class FromProduct(val product: Product, val selectedSize: String?) : Selection2()

    @Parcelize
    data class FromArticle(val article: String, val size: String?) : Selection2()
}
