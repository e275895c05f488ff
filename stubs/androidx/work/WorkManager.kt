// Stand-in for androidx.work (not served on Maven Central): enqueues work requests and reports their WorkInfo.
package androidx.work

import android.content.Context
import androidx.work.impl.WorkManagerImpl
import com.google.common.util.concurrent.ListenableFuture

abstract class WorkManager {

    abstract fun enqueue(request: WorkRequest)

    /** Infos of the work enqueued under the unique name [uniqueWorkName]; plain enqueue gives work no unique name. */
    abstract fun getWorkInfosForUniqueWork(uniqueWorkName: String): ListenableFuture<List<WorkInfo>>

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WorkManager = WorkManagerImpl.getInstance(context)
    }
}
