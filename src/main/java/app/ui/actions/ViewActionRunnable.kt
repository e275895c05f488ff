/*
 * Runs one of two actions chosen by kind: 0 hands an Exception to the sink's b, and any other kind
 * installs a click listener on a view, built from a fresh LongRef and the given sheet.
 */
package app.ui.actions

import android.view.View

import kotlin.jvm.internal.Ref

import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment
import ru.dalvoza.presentation.design.dialog.DismissClickListener

class ViewActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val sink = target as androidx.media3.exoplayer.audio.c_2.a_2
                val error = argument as Exception
                sink.b.r(error)
            }
            else -> {
                val sourceView = target as View
                val sheet = argument as AlertBottomSheetFragment
                // A new LongRef is made on each run, so each installed listener gets its own
                // value, starting at 0.
                val clickState = Ref.LongRef()
                sourceView.setOnClickListener(DismissClickListener(clickState, sheet))
            }
        }
    }
}
