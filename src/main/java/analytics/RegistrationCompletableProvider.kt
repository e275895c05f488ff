package analytics

import analytics.di.CompletableProvider
import io.reactivex.Completable

/**
 * Gives the step that has to complete (device registration) before analytics are uploaded.
 */
interface RegistrationCompletableProvider : CompletableProvider {
    val completable: Completable

    override fun completable(): Completable = completable
}
