// Stand-in for androidx.compose.ui.input.pointer.pointerInteropFilter (Android-only, not in Compose Multiplatform's desktop artifacts): hands pointer input to a MotionEvent handler.
package androidx.compose.ui.input.pointer

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.Modifier

fun Modifier.pointerInteropFilter(onTouchEvent: (MotionEvent) -> Boolean): Modifier = pointerInput(onTouchEvent) {
    awaitPointerEventScope {
        var downTime = 0L
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            // Only the first pointer's change becomes a MotionEvent, unlike Android's
            // pointerInteropFilter, which hands the handler every pointer of the gesture.
            val change = event.changes.firstOrNull() ?: continue
            val action = when {
                change.changedToDownIgnoreConsumed() -> MotionEvent.ACTION_DOWN
                change.changedToUpIgnoreConsumed() -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis()
            val motionEvent = MotionEvent.obtain(
                downTime, SystemClock.uptimeMillis(), action, change.position.x, change.position.y, 0,
            )
            val handled = try {
                onTouchEvent(motionEvent)
            } finally {
                motionEvent.recycle()
            }
            if (handled) event.changes.forEach { it.consume() }
        }
    }
}
