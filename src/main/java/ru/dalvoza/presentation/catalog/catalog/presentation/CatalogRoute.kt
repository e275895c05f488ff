/*
 * Lists, as parcelable sealed routes, the ways the catalog screen can be opened: history,
 * collection, promotion, search, a category, or a category with filter segments and a sort.
 * Parcelize lets a route be written into a Bundle and restored. Two helpers turn a route into the
 * category key or the product source the catalog loads from.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.CatalogTarget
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
   * For both category routes this returns category.id, and for a collection it returns idOrSlug.
   * Promotion, search and history routes return null.
   */
  fun getCategoryIdOrSlug(): String? {
    return when (this) {
      is CategoryFilterRoute -> this.category.id
      is CollectionRoute -> this.idOrSlug
      is CategoryRoute -> this.category.id
      else -> null
    }
  }

  /**
   * Where the route's products come from: a category (collections are categories by id or slug),
   * a promotion or a search query. History has no source of its own.
   */
  val productsSource: CatalogTarget
    get() = when (this) {
      is CategoryRoute -> CatalogTarget.CategoryTarget(category.id, emptySet())
      is CategoryFilterRoute -> CatalogTarget.CategoryTarget(category.id, segments)
      is CollectionRoute -> CatalogTarget.CategoryTarget(idOrSlug, segments)
      is PromotionRoute -> CatalogTarget.PromotionTarget(promotionId)
      is SearchRoute -> CatalogTarget.SearchTarget(query)
      // History is a data object, so this branch matches by equality rather than by a type check.
      // Because the hierarchy is sealed, no else branch is needed, and a new route type will not
      // compile until it gets a case here.
      History -> CatalogTarget.NoneTarget
    }
}
