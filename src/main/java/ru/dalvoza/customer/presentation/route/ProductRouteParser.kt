package ru.dalvoza.customer.presentation.route

import ru.dalvoza.presentation.deeplinks.ProductDeepLinkParser

/**
 * Product links are read by the [ProductDeepLinkParser].
 */
typealias ProductRouteParser = ProductDeepLinkParser
