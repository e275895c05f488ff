// Stand-in for androidx.work (not served on Maven Central): a worker class to run, with its id, tags and constraints.
package androidx.work

import java.util.UUID

abstract class WorkRequest internal constructor(
    val id: UUID,
    internal val workerClass: Class<out ListenableWorker>,
    val tags: Set<String>,
    val constraints: Constraints,
) {
    abstract class Builder<B : Builder<B, W>, W : WorkRequest> internal constructor(
        internal val workerClass: Class<out ListenableWorker>,
    ) {
        internal val tags = LinkedHashSet<String>().apply { add(workerClass.name) }
        internal var constraints = Constraints.NONE

        @Suppress("UNCHECKED_CAST")
        fun setConstraints(constraints: Constraints): B = (this as B).also { this.constraints = constraints }

        @Suppress("UNCHECKED_CAST")
        fun addTag(tag: String): B = (this as B).also { tags.add(tag) }

        abstract fun build(): W
    }
}
