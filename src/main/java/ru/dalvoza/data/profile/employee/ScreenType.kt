package ru.dalvoza.data.profile.employee

import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry.Screen
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry.Screen.*

object ScreenType {

	// Screens addressed by their navigation type alone
	val SCREEN_TYPES = mapOf<String, Screen>(
		"login" to Login,
		"catalog" to Catalog,
		"list" to ItemList,
		"promotions" to Promotions,
		"customer-link" to CustomerLink,
		"motivation" to Motivation,
		"my" to My,
		"tasks" to Tasks,
		"report-support-case" to ReportSupportCase,
		"register-softpos" to RegisterSoftpos,
		"region" to Region,
		"cart" to Cart,
		"favourites" to Favourites,
		"orders" to Orders,
		"last_viewed_products" to LastViewedProducts,
		"promocodes" to Promocodes,
		"returns" to Reclamations,
		"blank" to Blank,
		"settings" to Settings,
		"about" to About,
		"important-dates" to ImportantDates,
		"shops" to Shops,
		"company-switcher" to CompanySwitcher,
		"customer-documents" to UserDocuments,
	)

	// Screens built from the navigation type and one value
	val DOUBLE_VALUE_MAP = mapOf<String, (String) -> Screen>(
		"promotions" to { value -> PromotionDetail(value) },
		"catalog" to { value -> CatalogCategory(value) },
	)

	// Screens built from the navigation type, a value and an entity id
	val TRIPLE_VALUE_MAP = mapOf<String, (String) -> Screen.CatalogCategoryItem>(
		"catalog" to { value -> CatalogCategoryItem(value) },
	)
}
