// Stand-in for androidx.room:room-rxjava2 (not served on Maven Central; room-runtime is): runs a DAO query when its RxJava 2 Single is subscribed.
package androidx.room

import io.reactivex.Single
import java.util.concurrent.Callable

object RxRoom {
    /** An [EmptyResultSetException] goes to the subscriber as an error, like any other failure of [callable]. */
    @JvmStatic
    fun <T> createSingle(callable: Callable<out T>): Single<T> =
        Single.create { emitter ->
            try {
                emitter.onSuccess(callable.call()!!)
            } catch (e: EmptyResultSetException) {
                emitter.tryOnError(e)
            }
        }
}
