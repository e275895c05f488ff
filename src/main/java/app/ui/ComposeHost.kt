/*
 * Forwards each render call's arguments unchanged to the execute method of one OperationQueue.
 */
package app.ui

import androidx.compose.runtime.A0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.o_2

class ComposeHost {
    /**
     * Java sees a plain public field, no getter.
     */
    @JvmField
    val renderer = OperationQueue()

    fun render(applier: d_2, writer: A0_2, manager: o_2.a_2) {
        renderer.execute(applier, writer, manager)
    }
}
