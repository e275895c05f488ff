package scannerconfig

/**
 * What a mode's view container is built from: the router, the scanner screen and the scan handler.
 */
typealias ScannerViewParams = app.codescanner.presentation.ScannerDependencies
