package scannerconfig

/**
 * The scanner screen's configuration as it travels in the fragment arguments.
 */
typealias CodeScannerConfiguration = app.codescanner.presentation.ScannerState
