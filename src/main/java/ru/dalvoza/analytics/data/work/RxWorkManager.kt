package ru.dalvoza.analytics.data.work

import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.Single
import io.reactivex.internal.schedulers.ExecutorScheduler
import java.util.concurrent.Executors

class RxWorkManager(
    private val workManager: WorkManager
) {
    /**
     * Lazy, so the executor thread starts on first use. All later calls share that one thread.
     */
    private val scheduler =
        lazy {
            ExecutorScheduler(Executors.newSingleThreadExecutor(), false)
        }

    fun observeUploadWorkInfos(): Single<MutableList<WorkInfo>> {
        val futureProvider = { workManager.getWorkInfosByTag(UPLOAD_TAG) }
        return Single.create<MutableList<WorkInfo>> { emitter ->
            val future = futureProvider()
            // get() blocks until the future finishes; any failure goes to onError.
            try {
                emitter.onSuccess(future.get().toMutableList())
            } catch (ex: Throwable) {
                emitter.onError(ex)
            }
            emitter.setCancellable(FutureCancelHandle(future))
        }
            .subscribeOn(scheduler.value)
    }

    companion object {

        /**
         * The tag UploadScheduleAction gives the upload work. Info is returned only for work with this exact tag.
         */
        private const val UPLOAD_TAG = "analytics_upload_work"
    }
}
