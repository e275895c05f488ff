/*
 * Runs one of three deferred steps picked by kind, on a target cast to the type that step needs.
 */
package viewlisteners

import com.google.android.material.sidesheet.SideSheetBehavior

class SideSheetRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as m2.w_2).m.start()
            1 -> {
                (target as androidx.room.m_2).javaClass
                emptyList<Any>()
                throw NullPointerException()
            }
            else -> {
                val tracker = target as SideSheetBehavior.d_2
                // The flag b is reset before the checks, so it is false whichever branch then
                // runs.
                tracker.b = false
                val behavior = tracker.`this$0`
                val dragHelper = behavior.i
                // A missing drag helper falls through to the state check, and behavior.x runs only
                // when behavior.h is 2.
                if (dragHelper != null && dragHelper.f()) tracker.a(tracker.a)
                else if (behavior.h == 2) behavior.x(tracker.a)
            }
        }
    }
}
