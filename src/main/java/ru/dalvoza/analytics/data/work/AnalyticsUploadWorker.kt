package ru.dalvoza.analytics.data.work

import analytics.upload.Logger2
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.internal.operators.single.SingleDefer
import io.sentry.K0_2

class AnalyticsUploadWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    /**
     * Must be assigned before it is first read, or reading it throws.
     */
    lateinit var dependencies: Logger2

    /**
     * SingleDefer builds a fresh inner Single for each subscriber.
     */
    override fun createWork(): SingleDefer<Result> {
        return SingleDefer(K0_2(this, 1))
    }
}
