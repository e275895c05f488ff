package ru.dalvoza.presentation.catalog.product_scanner

import androidx.fragment.app.Fragment
import app.buildvars.FeatureRegistryHolder
import app.codescanner.presentation.ScannerDependencies
import app.codescanner.presentation.ScannerFragmentFactory
import app.codescanner.presentation.ScannerPresenter
import app.codescanner.presentation.ScannerState
import kotlinx.parcelize.Parcelize

/**
 * The scanner screen in product-check mode: a scanned code opens the product with that article.
 */
class CheckProductScannerScreen {

    fun createScreen(): Fragment =
        FeatureRegistryHolder.registry.getFeature(ScannerFragmentFactory::class.java)
            .createCodeScannerFragment(
                ScannerState(
                    ScannerState.PresentationState(
                        CheckProductPresenterFactory(),
                        CheckProductViewContainerFactory()
                    )
                )
            )

    /**
     * Only the factory is parcelled; the presenter is created anew when the scanner asks for it.
     */
    @Parcelize
    class CheckProductPresenterFactory : ScannerState.PresentationState.PresenterFactory() {
        override fun createPresenter(): ScannerPresenter<*> = CheckProductScanPresenter()
    }

    @Parcelize
    class CheckProductViewContainerFactory : ScannerState.PresentationState.ViewContainerFactory() {
        override fun create(dependencies: ScannerDependencies): CheckProductScannerViewContainer =
            CheckProductScannerViewContainer(dependencies)
    }

    companion object {
        val instance = CheckProductScannerScreen()
    }
}
