/*
 * Accepts any throwable and does nothing with it.
 */
package ru.dalvoza.presentation.product

internal object SubscribeToChangeFavoriteError : Function1<Throwable, Unit> {

    override operator fun invoke(e: Throwable) {}
}
