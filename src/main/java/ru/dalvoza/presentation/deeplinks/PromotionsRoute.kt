package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * A link to the list of promotions. It carries no data.
 */
@Parcelize
class PromotionsRoute : Route()
