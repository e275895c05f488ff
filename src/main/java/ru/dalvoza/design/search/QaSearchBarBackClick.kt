package ru.dalvoza.design.search

/**
 * A stateless singleton, so every composition passes the same onClick instance.
 */
@Suppress("ClassName")
internal object QaSearchBarBackClick : Function0<Unit> {
    // Clicking the button does nothing.
    override fun invoke() {
    }
}
