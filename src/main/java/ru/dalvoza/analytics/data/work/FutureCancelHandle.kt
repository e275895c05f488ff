package ru.dalvoza.analytics.data.work

import io.reactivex.functions.Cancellable as d_2
import com.google.common.util.concurrent.ListenableFuture as c_2

class FutureCancelHandle(private val future: c_2<*>) : d_2 {
    override fun cancel() {
        // Passes true on every call, even repeated ones.
        future.cancel(true)
    }
}
