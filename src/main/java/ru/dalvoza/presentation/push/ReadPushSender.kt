/*
 * Stores ids of read pushes in private preferences and reports each one to the read-push use case.
 * Ids are added by ReadPushReceiver and removed by PushIdRemover, and both lock on this object.
 * The sent flag skips a call while a report run is subscribed.
 */
package ru.dalvoza.presentation.push

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import push.ReadPushUseCase
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.NotFoundException

class ReadPushSender(
    context: Context,
    private val rxSchedulers: RxSchedulers,
    private val readPush: ReadPushUseCase,
) {
    internal val prefs: SharedPreferences =
        context.getSharedPreferences("read_push_sender", Context.MODE_PRIVATE)

    @Volatile
    internal var sent: Boolean = false

    @SuppressLint("CheckResult")
    internal fun sendInternal() {
        if (sent) return
        val set = prefs.getStringSet("push_ids", null) ?: emptySet()
        if (set.isNotEmpty()) {
            // Ids are read on the io scheduler, and flatMapCompletable reports them concurrently.
            val subscribeOn = Observable.fromIterable(set)
                .subscribeOn(rxSchedulers.ioScheduler())
            // Any error other than NotFoundException fails the whole run, and the empty error
            // handler swallows it. Ids not yet removed stay stored for the next call. For example,
            // with {a, b}, if a fails with a network error, b may be cancelled and kept.
            subscribeOn.flatMapCompletable { id ->
                readPush.execute(ReadPushUseCase.Params(id))
                    // A push that is not found counts as read, so its id is removed as well
                    .onErrorComplete { throwable -> throwable is NotFoundException }
                    .doOnComplete(
                        PushIdRemover(
                            this,
                            id
                        )
                    )
            }.doOnSubscribe {
                sent = true
            }.doFinally {
                // The flag is reset on completion, on error and on dispose, so a later call can
                // start a new run.
                sent = false
            }.subscribe({}, {})
        } else {
            sent = false
        }
    }
}
