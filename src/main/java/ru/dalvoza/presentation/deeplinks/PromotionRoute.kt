package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Opens one promotion by its id.
 */
@Parcelize
class PromotionRoute(val promotionId: String) : Route()
