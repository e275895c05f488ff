/*
 * Lets an Rx emitter cancel a ListenableFuture when the subscription is disposed.
 */
package ru.dalvoza.analytics.data.work

import io.reactivex.functions.Cancellable
import com.google.common.util.concurrent.ListenableFuture

class FutureCancelHandle(private val future: ListenableFuture<*>) : Cancellable {
    override fun cancel() {
        // true allows the future's running thread to be interrupted.
        future.cancel(true)
    }
}
