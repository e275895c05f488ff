/*
 * Only logs the throwable at debug level through Timber.
 */
package ru.dalvoza.presentation.product

import timber.log.Timber

internal object ShowSellersError : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) {
        Timber.d(e)
    }
}
