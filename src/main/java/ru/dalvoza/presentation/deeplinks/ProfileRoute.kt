package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Opens the profile tab; the link carries no data.
 */
@Parcelize
data object ProfileRoute : Route()
