package ru.dalvoza.analytics.data.work

import androidx.compose.ui.graphics.P_2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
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
            ExecutorScheduler(Executors.newSingleThreadExecutor())
        }

    fun observeUploadWorkInfos(): Single<MutableList<WorkInfo>> {
        val futureProvider = { workManager.getWorkInfosForUniqueWork(UPLOAD_TAG) }
        return SingleCreate<MutableList<WorkInfo>>(P_2(futureProvider, 7))
            .subscribeOn(scheduler.value)
    }

    companion object {

        /**
         * Unique work name. Info is returned only for work enqueued under this exact name.
         */
        private const val UPLOAD_TAG = "analytics_upload_work"
    }
}
