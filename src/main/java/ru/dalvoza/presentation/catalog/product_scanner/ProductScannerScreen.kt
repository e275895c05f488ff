package ru.dalvoza.presentation.catalog.product_scanner

import app.navigation.RouteScreen
import app.navigation.toRoute

/**
 * The catalog's product scanner: a scanned code opens the product with that article.
 */
object ProductScannerScreen {

    fun create(): RouteScreen = CheckProductScannerScreen.instance.createScreen().toRoute()
}
