package app.codescanner.presentation

/**
 * The presenter a scanner screen is built with.
 */
typealias AnalyticsSource = ScannerPresenter<*>
