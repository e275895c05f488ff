/*
 * Closed set of catalog targets: two argument-free singletons, plus promotion, search-query and
 * category variants, the last carrying a set of segments.
 */
package ru.dalvoza.domain.catalog

sealed class CatalogTarget {

	object NoneTarget : CatalogTarget()

	object NoFilterTarget : CatalogTarget()

	class PromotionTarget(
		val promotionId: String
	) : CatalogTarget()

	class SearchTarget(
		val query: String
	) : CatalogTarget()

	class CategoryTarget(
		val categoryId: String,
		val segments: Set<String>
	) : CatalogTarget()
}
