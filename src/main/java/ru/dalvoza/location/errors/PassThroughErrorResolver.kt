/*
 * Resolver that handles nothing: it re-emits the received error unchanged.
 */
package ru.dalvoza.location.errors

import io.reactivex.Completable

object PassThroughErrorResolver : ErrorResolver {

    override fun resolve(e: Throwable): Completable {
        return Completable.error(e)
    }
}
