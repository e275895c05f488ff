package ru.dalvoza.design.search

/**
 * A stateless singleton, so recompositions always pass the same onClick instance.
 */
@Suppress("ClassName")
internal object QaSearchFieldScannerClick : Function0<Unit> {
    // Clicking the button does nothing.
    override fun invoke() {
    }
}
