package analytics.di

/**
 * Implementations supply the single instance returned by completable().
 */
interface CompletableProvider {
    fun completable(): io.reactivex.internal.operators.completable.g_2
}
