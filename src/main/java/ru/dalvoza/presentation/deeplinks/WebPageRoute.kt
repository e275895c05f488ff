package ru.dalvoza.presentation.deeplinks

import kotlinx.parcelize.Parcelize
import ru.dalvoza.presentation.base.navigation.deep.Route

/**
 * Opens a web page inside the app.
 */
@Parcelize
class WebPageRoute(val url: String) : Route()
