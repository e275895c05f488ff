package push

import io.reactivex.Completable

/**
 * Pushes the user has opened. Ids are kept until they are reported.
 */
interface PushRepository {
    fun markRead(pushId: String): Completable

    fun readPushIds(): Set<String>
}
