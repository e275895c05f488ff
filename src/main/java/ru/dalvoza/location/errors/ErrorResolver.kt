/*
 * Contract for handling a failure by returning a Completable that either completes or fails.
 */
package ru.dalvoza.location.errors

import io.reactivex.Completable

interface ErrorResolver {
    fun resolve(e: Throwable): Completable
}
