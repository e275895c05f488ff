package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Opens the bonuses screen; the link carries no data.
 */
@Parcelize
class BonusesRoute : Route()
