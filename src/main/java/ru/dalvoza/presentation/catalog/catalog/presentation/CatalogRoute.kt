package ru.dalvoza.presentation.catalog.catalog.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.sort.ProductsSort
import viewmapping.ShortCategory

sealed class CatalogRoute : Parcelable {

  @Parcelize
  data object History : CatalogRoute()

  @Parcelize
  class CollectionRoute(val idOrSlug: String, val segments: Set<String>, val sort: ProductsSort?) : CatalogRoute()

  @Parcelize
  class PromotionRoute(val promotionId: String) : CatalogRoute()

  @Parcelize
  class SearchRoute(val query: String) : CatalogRoute()

  @Parcelize
  class CategoryFilterRoute(
      val category: ShortCategory,
      val segments: Set<String>,
      val sort: ProductsSort?
  ) : CatalogRoute()

  @Parcelize
  class CategoryRoute(val category: ShortCategory) : CatalogRoute()


  /**
   * Returns null for History, PromotionRoute and SearchRoute. For CollectionRoute the value may be
   * a slug rather than an id.
   */
  fun getCategoryIdOrSlug(): String? {
    return when (this) {
      is CategoryFilterRoute -> this.category.id
      is CollectionRoute -> this.idOrSlug
      is CategoryRoute -> this.category.id
      else -> null
    }
  }
}
