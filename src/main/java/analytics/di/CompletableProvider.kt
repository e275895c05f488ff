/*
 * Hands out an RxJava Completable; AppDependencies exposes one through
 * customerPresentationComponent.
 */
package analytics.di

interface CompletableProvider {
    fun completable(): io.reactivex.Completable
}
