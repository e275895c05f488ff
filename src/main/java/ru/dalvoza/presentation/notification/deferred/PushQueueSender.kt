/*
 * Sends every stored push in one Rx pipeline on the IO scheduler. Each push is handled and removed
 * on its own, and a failure becomes a false result. SendResultHandler judges the collected
 * results, and a stream error goes to SendErrorHandler. pendingObserver holds the running
 * subscription until it ends, so that cancel can dispose it.
 */
package ru.dalvoza.presentation.notification.deferred

import android.content.Context
import app.buildvars.BuildConfig
import crash.CrashReporter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import push.PushHandler
import ru.dalvoza.core.rx.RxSchedulers

class PushQueueSender(
    context: Context,
    val rxSchedulers: RxSchedulers,
    val pushHandler: PushHandler,
    val crashReporter: CrashReporter,
    val applicationInfo: BuildConfig
) {
    val queue = PushDataQueue(context)
    private var pendingObserver: Disposable? = null

    fun send(callBack: Callback): Boolean {
        val pushes = queue.loadPushes()

        // With an empty queue no subscription is made, and the caller learns there is nothing to
        // do.
        if (pushes.isEmpty()) {
            return false
        }

        pendingObserver = Observable.fromIterable(pushes)
            .subscribeOn(rxSchedulers.ioScheduler())
            .flatMap(PushSendFunction(this))
            .collectInto(ArrayList<Boolean>(), ResultAccumulator)
            .doFinally { pendingObserver = null }
            .subscribe(SendResultHandler(callBack), SendErrorHandler(callBack, this))

        return true
    }

    fun cancel(): Boolean {
        val pushHandler = pendingObserver
        pushHandler?.dispose()
        val hadPendingSending = pushHandler != null
        this.pendingObserver = null
        return hadPendingSending
    }

    interface Callback {
        fun onAllSent()
        fun onRetryNeeded()
    }

}
