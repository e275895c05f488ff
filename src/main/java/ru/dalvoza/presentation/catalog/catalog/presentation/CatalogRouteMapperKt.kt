/*
 * Maps a catalog route to its products source, with the same result for each route as
 * CatalogRoute.productsSource. Category and collection routes become category targets, and a plain
 * category gets an empty segment set.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import ru.dalvoza.domain.catalog.CatalogTarget

fun CatalogRoute.toProductsSource(): CatalogTarget {
  // The when is exhaustive over the sealed routes, so a new route type needs a case here too.
  return when (this) {
    is CatalogRoute.CategoryFilterRoute -> CatalogTarget.CategoryTarget(category.id, segments)
    is CatalogRoute.CategoryRoute -> CatalogTarget.CategoryTarget(category.id, setOf())
    is CatalogRoute.CollectionRoute -> CatalogTarget.CategoryTarget(idOrSlug, segments)
    is CatalogRoute.History -> CatalogTarget.NoneTarget
    is CatalogRoute.PromotionRoute -> CatalogTarget.PromotionTarget(promotionId)
    is CatalogRoute.SearchRoute -> CatalogTarget.SearchTarget(query)
  }
}
