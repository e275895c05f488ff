/*
 * Runs a deferred action on a target picked by kind; kind 0 calls the target's f with false.
 */
package viewlisteners

class PlayerRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as androidx.media3.ui.b_2).f(false)
            else -> {
                (target as androidx.room.o_2).javaClass
                throw NullPointerException()
            }
        }
    }
}
