package scannerdi

/**
 * What the code scanner screen takes from its component.
 */
interface CodeScannerComponent {
    fun presenterFactory(): CodeScannerPresenterFactory
}
