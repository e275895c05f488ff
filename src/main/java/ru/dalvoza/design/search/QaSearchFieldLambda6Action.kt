package ru.dalvoza.design.search

/**
 * Kept apart from QaSearchFieldScannerClick; both are stateless singletons used as onClick.
 */
@Suppress("ClassName")
internal object QaSearchFieldLambda6Action : Function0<Unit> {
    // Clicking the button does nothing.
    override fun invoke() {
    }
}
