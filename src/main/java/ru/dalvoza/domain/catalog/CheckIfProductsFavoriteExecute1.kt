/*
 * Error fallback that ignores any Throwable and returns the empty Completable, which completes at
 * once.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableEmpty

object CheckIfProductsFavoriteExecute1 : (Throwable) -> CompletableSource {

	override fun invoke(e: Throwable): CompletableSource {
		return CompletableEmpty.INSTANCE
	}
}
