package ru.dalvoza.presentation.catalog.product_scanner

import androidx.fragment.app.Fragment
import app.buildvars.FeatureRegistryHolder
import app.codescanner.presentation.ScannerDelegate
import app.codescanner.presentation.ScannerDependencies
import app.navigation.ForwardCommand
import app.navigation.toRoute
import ru.dalvoza.ProductNavigator
import scannerconfig.CheckProductScanHandler

/**
 * The product-check view container of the scanner screen: opens the product whose article was
 * scanned.
 */
class CheckProductScannerViewContainer(dependencies: ScannerDependencies) :
    ScannerDelegate<ProductView, CheckProductScanHandler>(dependencies) {

    /**
     * Given to the scan handler; each code opens the product card with that article.
     */
    val listener: (String) -> Unit = { article ->
        val productNavigator = FeatureRegistryHolder.registry.getFeature(ProductNavigator::class.java)
        router.execute(
            ForwardCommand(productNavigator.createProductFragmentByArticle(article, null).toRoute())
        )
    }

    override fun attach(fragment: Fragment) {
        // Nothing is drawn over the scanner; the product opens as its own screen.
    }
}
