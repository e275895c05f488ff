/*
 * Discards any throwable, with no logging and no view change.
 */
package ru.dalvoza.presentation.product

internal object ShowSizeQuantitiesError : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) = Unit
}
