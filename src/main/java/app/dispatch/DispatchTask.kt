/*
 * Runs one of three actions on its target, chosen by kind: 0 releases a SurfaceHolder's surface
 * and texture, 1 passes the target to a static method of its own class, and any other value hides
 * the keyboard for an EnterCodeFragment's code input. A target that does not match its kind fails
 * with ClassCastException.
 */
package app.dispatch

import com.appsflyer.internal.AFc1sSDK
import ru.dalvoza.code_scanner.presentation.code.EnterCodeFragment
import ru.dalvoza.presentation.base.extension.ActivityExtensions

class DispatchTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val k = target as SurfaceHolder
                val h = k.surface
                // Listeners are told about the release only when a surface exists, and before it
                // is released.
                if (h != null) {
                    for (listener in k.listeners) {
                        listener.onSurfaceRelease()
                    }
                }
                val g = k.surfaceTexture
                g?.release()
                h?.release()
                // Clearing both fields means a later run finds nothing to release and notifies no
                // listeners.
                k.surfaceTexture = null
                k.surface = null
            }

            1 -> {
                val k = target as AFc1sSDK
                AFc1sSDK.b(k)
            }

            else -> {
                val target = this.target as EnterCodeFragment
                ActivityExtensions.hideKeyboard(target.binding.codeInput)
            }
        }
    }
}
