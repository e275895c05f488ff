package ru.dalvoza.core.rx

import io.reactivex.Completable
import io.reactivex.Single

/**
 * After a success, runs the Completable the action gives and then emits the same value; an error
 * of that Completable becomes the error of the Single.
 */
fun <T : Any> Single<T>.doActionCompletable(action: () -> Completable): Single<T> =
    flatMap { value -> action().andThen(Single.just(value)) }
