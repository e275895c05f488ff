/*
 * Maps one push to a single Boolean. It is true when PushRemovalTask completes, and false after
 * PushErrorHandler records a failure, so one bad push never ends the whole batch.
 */
package ru.dalvoza.presentation.notification.deferred

import io.reactivex.Completable
import io.reactivex.Observable

internal class PushSendFunction(
    private val sender: PushQueueSender
) : (PushWithImageErrorCount) -> Observable<Boolean> {

    override fun invoke(push: PushWithImageErrorCount): Observable<Boolean> {
        return Completable
            .fromCallable(PushRemovalTask(sender, push))
            .doOnError(PushErrorHandler(push, sender))
            .andThen(Observable.just(true))
            .onErrorReturn(AlwaysFalse)
    }
}
