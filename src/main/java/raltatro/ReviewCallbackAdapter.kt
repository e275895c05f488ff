/*
 * Adapts one owner object to several callback interfaces, casting the owner to whatever type each
 * callback needs, so only the callbacks that match the owner's real type can run.
 */
package raltatro

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import ru.dalvoza.review.ui.InAppReviewFragment

class ReviewCallbackAdapter(private val owner: Any) : g1.k_2.a_2<Any>, Continuation<Any?, Any?>, io.sentry.t0_2, com.google.android.material.tabs.d_2.b_2, r6.a_2 {
    /**
     * Ignores the task and navigates the owning review fragment back.
     */
    override fun b(task: r6.p_2) {
        (owner as InAppReviewFragment).navigateBack()
    }

    override fun e(scope: io.sentry.s0_2) {
        val current = owner as io.sentry.h1_2
        synchronized(scope.n) {
            // Acts only while the scope still refers to this owner, compared by identity under the
            // lock on scope.n.
            if (scope.b === current) {
                scope.a()
            }
        }
    }

    override fun invoke(listener: Any) {
        listener.javaClass
    }

    override fun then(task: Task<Any?>): Any? {
        val source = owner as TaskCompletionSource<Any?>
        // Copies the task's outcome into the owner's completion source; the trySet calls leave an
        // already completed source as it is. A failed task with no exception leaves the source
        // untouched, and null is returned in every case.
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        }
        return null
    }
}
