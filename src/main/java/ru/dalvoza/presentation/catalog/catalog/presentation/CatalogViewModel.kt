/*
 * Defines the catalog screen's view-model interface: a state stream, a flow of events, and calls
 * to retry and to set filter segments. A nested factory builds the component for a host and a
 * route. CatalogEvent lists what the screen can emit: applying filters, showing sort, filter, size
 * guide or cart, opening a product or category, and sharing.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import app.component.DefaultComponentHost
import collections.ImmutableList
import referral.ReferralLinkDescription
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CatalogViewModel {

  /**
   * The state is star-projected, so callers read it without knowing its inner type argument.
   */
  val state: StateFlow<StateWithToolbarState<*>>

  val events: Flow<CatalogEvent>

  fun retry()

  fun setSegments(segments: ImmutableList<String>)

  interface CatalogViewModelFactory {
    // The factory returns the concrete DefaultCatalogComponent, built for the given host and
    // CatalogRoute.
    fun create(context: DefaultComponentHost, route: CatalogRoute): DefaultCatalogComponent
  }

  sealed interface CatalogEvent {

    /**
     * Carries both the products source and the chosen segment set.
     */
    data class ApplyFilterEvent(
        val productsSource: CatalogTarget,
        val segments: Set<String>
    ) : CatalogEvent

    object ShowSizeGuideEvent : CatalogEvent

    /**
     * Sends the image ratio together with the product.
     */
    data class AddToCartSizeDialogEvent(
        val product: Product,
        val imageRatio: Float,
    ) : CatalogEvent

    object ShowFiltersEvent : CatalogEvent

    object ShowSortEvent : CatalogEvent

    object ShowCartEvent : CatalogEvent

    /**
     * selectedSize defaults to null when no size is passed.
     */
    data class ProductDetailsEvent(
        val product: Product,
        val selectedSize: String? = null,
    ) : CatalogEvent

    /**
     * Category is fully qualified here because it is not imported in this file.
     */
    data class CategorySelectedEvent(val category: ru.dalvoza.domain.catalog.Category) : CatalogEvent

    data class ShareCatalogEvent(val referralLinkDescription: ReferralLinkDescription) : CatalogEvent

    data class ShareCatalogTextEvent(val shareText: String) : CatalogEvent
  }
}
