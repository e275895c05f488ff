package ru.dalvoza.presentation.catalog.catalog.presentation

import app.component.DefaultComponentHost
import collections.ImmutableList
import referral.ReferralLinkDescription
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.util.CombinedStateFlow

interface CatalogViewModel {

  val state: CombinedStateFlow

  val events: kotlinx.coroutines.flow.c_2<CatalogEvent>

  fun retry()

  /**
   * Takes an ordered list, while Filter events carry segments as a Set.
   */
  fun setSegments(segments: ImmutableList<String>)

  interface CatalogViewModelFactory {
    // Returns the concrete DefaultCatalogComponent rather than this interface.
    fun create(context: DefaultComponentHost, route: CatalogRoute): DefaultCatalogComponent
  }

  sealed interface CatalogEvent {

    data class Filter(
        val productsSource: CatalogTarget,
        val segments: Set<String>
    ) : CatalogEvent

    object ShowSizeGuideEvent : CatalogEvent

    data class AddToCartSizeDialog(
        val product: Product,
        val imageRatio: Float,
    ) : CatalogEvent

    object ShowFiltersEvent : CatalogEvent

    object ShowSortEvent : CatalogEvent

    object ShowCartEvent : CatalogEvent

    /**
     * A null selectedSize is the default and means no size was picked.
     */
    data class ProductDetails(
        val product: Product,
        val selectedSize: String? = null,
    ) : CatalogEvent

    /**
     * Shares its name with the domain type, so the field type is written fully qualified.
     */
    data class Category(val category: ru.dalvoza.domain.catalog.Category) : CatalogEvent

    data class ShareCatalog(val referralLinkDescription: ReferralLinkDescription) : CatalogEvent

    data class ShareCatalogText(val shareText: String) : CatalogEvent
  }
}
