// Stand-in for androidx.work (not served on Maven Central): what a worker is given for one run.
package androidx.work

import java.util.UUID
import java.util.concurrent.Executor

class WorkerParameters internal constructor(
    val id: UUID,
    val tags: Set<String>,
    val runAttemptCount: Int,
    val backgroundExecutor: Executor,
)
