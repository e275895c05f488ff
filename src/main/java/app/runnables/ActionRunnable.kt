/*
 * Runnable that dispatches on kind to one of several unrelated actions, each on the target cast to
 * the type that kind expects. Because of this, the target and kind must be paired; a mismatch
 * throws ClassCastException when run is called.
 */
package app.runnables

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.drm.DefaultDrmSession
import androidx.room.m_2
import logging.Logger as AppLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.X_2
import com.appsflyer.internal.AFa1eSDK
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.EnterCodeView
import ru.dalvoza.favorites.list.change.ChangeFavoriteListFragment
import ru.dalvoza.presentation.base.extension.ActivityExtensions
import viewlisteners.ViewListenerHolder

class ActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as Toolbar).o()
            // On the process lifecycle owner, sends ON_PAUSE through its f when b is 0 and sets c.
            // It then sends ON_STOP and sets d only when a is 0 and c is set, so the stop can
            // never come before the pause flag.
            1 -> (target as ProcessLifecycleOwner).let {
                val registry = it.f
                if (it.b == 0) {
                    it.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (it.a == 0 && it.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    it.d = true
                }
            }

            2 -> (target as DefaultDrmSession).d(null)
            3 -> (target as ViewListenerHolder).setState(2)
            4 -> {
                target as m_2
                emptyList<Any>()
                // Always fails at this point
                throw NullPointerException()
            }

            5 -> AFa1eSDK.e(target as AFa1eSDK)
            // Reads the element of the shared reference when run is called, not when the runnable
            // is made; a null element means nothing happens.
            6 -> ((target as Ref.ObjectRef<*>).element as X_2?)?.a()
            7 -> {
                // The presenter's view state must be an EnterCodeView, or the cast on the next
                // line throws.
                val presenter = (target as CodeScannerFragment).presenter2
                AppLogger.log("Notice hidden!")
                (presenter.getViewState() as EnterCodeView).setFlashVisible(true)
            }

            else -> {
                // Kind 8, and any value outside 0 to 7 including negatives, ends up here and hides
                // the keyboard for the fragment's input field.
                ActivityExtensions.hideKeyboard((target as ChangeFavoriteListFragment).binding.inputLayout.editText)
            }
        }
    }
}
