// Stand-in for Compose desktop's postDelayed dispatcher (Actuals.desktop.kt). Compose desktop posts delayed work, such as its
// layout-rect callbacks, to Swing's event thread; on this host the composition runs on Android's main looper (see
// platform/AbstractComposeView.kt), so that work is posted there, on the thread that lays out, instead of racing it.
@file:JvmName("Actuals_desktopKt")

package androidx.compose.ui

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

val postDelayedDispatcher: CoroutineContext get() = MainLooperPostDispatcher

private object MainLooperPostDispatcher : CoroutineDispatcher() {
    private val handler = Handler(Looper.getMainLooper())

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
