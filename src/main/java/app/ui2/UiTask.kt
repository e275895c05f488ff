/*
 * Runnable that does one small UI job on a view or a fragment. The fragment path drains the
 * matching PendingAction entries from the fragment's list in place. The keyboard path first tries
 * a window-insets controller when peekFlag is set, and falls back to InputMethodManager when no
 * controller can be had or peekFlag is false.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.Y_2
import androidx.core.view.u0_2
import app.support.ContextServices
import ru.dalvoza.presentation.base.AbsBaseFragment

/**
 * Kind 0 shows the soft keyboard for a view; any other kind runs and removes
 * the fragment's pending actions whose flag matches [peekFlag].
 */
class UiTask(
    val kind: Int,
    val target: Any,
    val peekFlag: Boolean
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> showKeyboard(target, peekFlag)
            else -> {
                // For any kind other than 0, target must be an AbsBaseFragment, or the cast throws
                // ClassCastException.
                val fragment = target as AbsBaseFragment
                // The list iterator lets entries be removed while walking the list. Entries whose
                // flag differs stay queued for a later run with the other flag.
                val iterator = (fragment.pendingActions.value as MutableList<*>).listIterator()
                while (iterator.hasNext()) {
                    val pending = iterator.next() as AbsBaseFragment.PendingAction
                    if (pending.flag == peekFlag) {
                        // The action runs before it is removed. If it throws, the entry stays in
                        // the list and the rest of the loop is skipped.
                        pending.action.invoke()
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * When peek is false, the insets path is skipped entirely and the keyboard is requested
     * directly from InputMethodManager.
     */
    private fun showKeyboard(view: Any, peek: Boolean) {
        val v = view as View
        if (peek) {
            val windowInsetsCompat: u0_2? = if (Build.VERSION.SDK_INT < 30) {
                // Below API 30 the controller is built from the hosting activity's window
                var context: Context? = v.context
                var controller: u0_2? = null
                // Walks the baseContext chain until an Activity is found. If none is found, or the
                // activity has no window, controller stays null and the code falls through to
                // InputMethodManager.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        val window = context.window
                        if (window != null) {
                            controller = u0_2(window, v)
                        }
                        break
                    }
                    context = context.baseContext
                }
                controller
            } else {
                // On API 30 and above the controller is obtained from the view itself.
                Y_2.j_2.c(v)
            }
            if (windowInsetsCompat != null) {
                windowInsetsCompat.a.d()
                return
            }
        }
        val imm = ContextServices.getSystemService(v.context, InputMethodManager::class.java)
        // The !! throws NullPointerException if the input method service cannot be obtained.
        imm!!.showSoftInput(v, 1)
    }
}
