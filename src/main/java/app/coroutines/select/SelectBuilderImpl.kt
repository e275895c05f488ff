/*
 * Keeps the select state in one volatile field that is changed only by compare-and-set through
 * stateUpdater. The state starts at SelectKt.a, and register grows it into a list of clauses. e,
 * which invoke also calls, moves it to SelectKt.c unless it is already SelectKt.b. trySelect
 * reports success only when register adds the idempotent value as a clause.
 */
package app.coroutines.select

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.O0_2
import kotlinx.coroutines.i_2
import kotlinx.coroutines.internal.w_2
import kotlinx.coroutines.k_2
import kotlinx.coroutines.selects.SelectKt

class SelectBuilderImpl<in R> : i_2(), SelectInstance<R>, O0_2 {

    /**
     * The name must match the string passed to newUpdater, which finds the field by reflection.
     */
    @Volatile
    private var `state$volatile`: Any? = SelectKt.a

    override fun a(segment: w_2<*>, index: Int) = Unit

    override fun trySelect(idempotent: Any, finalResult: Any?): Boolean {
        return register(idempotent) == 1
    }

    override fun e(cause: Throwable?) {
        while (true) { // CAS loop
            val updater = stateUpdater
            val state = updater.get(this)
            if (state === SelectKt.b) return
            // Retries while the field still holds the value read; if another thread changed it,
            // the outer loop re-reads and checks again.
            do {
                if (updater.compareAndSet(this, state, SelectKt.c)) return
            } while (updater.get(this) === state)
        }
    }

    // Returns 1 when the clause was added, 2 after cancellation and 3 once finished or already selected.
    fun register(clause: Any?): Int {
        while (true) { // CAS loop
            val updater = stateUpdater
            val state = updater.get(this)
            // Spins, re-reading the field, as long as it holds a k_2 value.
            if (state is k_2) continue
            if (state == SelectKt.b || state is SelectedClause) return 3
            if (state == SelectKt.c) return 2
            if (state == SelectKt.a) {
                val clauses = listOf(clause)
                do {
                    if (updater.compareAndSet(this, state, clauses)) return 1
                } while (updater.get(this) === state)
                continue
            }
            if (state !is List<*>) error("Unexpected state: $state")
            // Builds a new list instead of mutating the old one, so a list already read elsewhere
            // never changes: with [x] and clause y, this swaps in [x, y].
            val clauses = state + clause
            do {
                if (updater.compareAndSet(this, state, clauses)) return 1
            } while (updater.get(this) === state)
        }
    }

    override fun invoke(cause: Throwable?) {
        e(cause)
    }

    inner class SelectedClause

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            SelectBuilderImpl::class.java, Any::class.java, "state\$volatile"
        )
    }
}
