// Stand-in for androidx.work (not served on Maven Central): runs enqueued workers on executors, constraints taken as met; periodic work repeats each interval.
package androidx.work.impl

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class WorkManagerImpl private constructor(private val context: Context) : WorkManager() {

    private class Record(val request: WorkRequest, val uniqueName: String?) {
        @Volatile var state = WorkInfo.State.ENQUEUED
        @Volatile var runAttemptCount = 0
        fun info() = WorkInfo(request.id, state, request.tags, runAttemptCount)
    }

    private val records = ConcurrentHashMap<UUID, Record>()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { daemon(it, "WorkManager-scheduler") }
    private val backgroundExecutor = Executors.newCachedThreadPool { daemon(it, "WorkManager-worker") }

    override fun enqueue(request: WorkRequest) {
        val record = Record(request, null)
        records[request.id] = record
        scheduler.execute { run(record) }
    }

    override fun getWorkInfosForUniqueWork(uniqueWorkName: String): ListenableFuture<List<WorkInfo>> =
        Futures.immediateFuture(records.values.filter { it.uniqueName == uniqueWorkName }.map { it.info() })

    private fun run(record: Record) {
        if (record.state != WorkInfo.State.ENQUEUED) return
        record.state = WorkInfo.State.RUNNING
        val request = record.request
        val future: ListenableFuture<ListenableWorker.Result> = try {
            val worker = request.workerClass
                .getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, WorkerParameters(request.id, request.tags, record.runAttemptCount, backgroundExecutor))
            worker.startWork()
        } catch (e: ReflectiveOperationException) {
            Futures.immediateFailedFuture(e)
        } catch (e: RuntimeException) {
            Futures.immediateFailedFuture(e)
        }
        future.addListener({ finish(record, future) }, scheduler)
    }

    private fun finish(record: Record, future: ListenableFuture<ListenableWorker.Result>) {
        val result = try {
            future.get()
        } catch (e: Exception) {
            ListenableWorker.Result.failure()
        }
        val request = record.request
        when {
            result is ListenableWorker.Result.Retry -> {
                record.runAttemptCount++
                record.state = WorkInfo.State.ENQUEUED
                // Exponential backoff from 30 s, as WorkManager's default.
                val delay = BACKOFF_MILLIS shl (record.runAttemptCount - 1).coerceAtMost(10)
                scheduler.schedule({ run(record) }, delay, TimeUnit.MILLISECONDS)
            }
            request is PeriodicWorkRequest -> {
                // A period ends in ENQUEUED whether it succeeded or failed; the next one starts after the interval.
                record.runAttemptCount = 0
                record.state = WorkInfo.State.ENQUEUED
                scheduler.schedule({ run(record) }, request.intervalMillis, TimeUnit.MILLISECONDS)
            }
            result is ListenableWorker.Result.Success -> record.state = WorkInfo.State.SUCCEEDED
            else -> record.state = WorkInfo.State.FAILED
        }
    }

    companion object {
        private const val BACKOFF_MILLIS = 30_000L

        @Volatile
        private var instance: WorkManagerImpl? = null

        @JvmStatic
        fun getInstance(context: Context): WorkManagerImpl =
            instance ?: synchronized(this) {
                instance ?: WorkManagerImpl(context.applicationContext ?: context).also { instance = it }
            }

        private fun daemon(runnable: Runnable, name: String) = Thread(runnable, name).apply { isDaemon = true }
    }
}
