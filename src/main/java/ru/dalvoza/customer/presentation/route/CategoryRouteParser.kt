package ru.dalvoza.customer.presentation.route

import ru.dalvoza.presentation.deeplinks.CatalogDeepLinkParser

/**
 * Catalog category links are read by the [CatalogDeepLinkParser].
 */
typealias CategoryRouteParser = CatalogDeepLinkParser
