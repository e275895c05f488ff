// Stand-in for androidx.compose.ui.platform.rememberNestedScrollInteropConnection (Android-only, not in Compose Multiplatform's desktop artifacts): passes nested scrolls on to the host view's scrolling parents.
package androidx.compose.ui.platform

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.roundToInt

@Composable
fun rememberNestedScrollInteropConnection(hostView: View = LocalView.current): NestedScrollConnection =
    remember(hostView) { NestedScrollInteropConnection(hostView) }

/** View scroll deltas run opposite to Compose's: a positive view dy scrolls content up. */
private class NestedScrollInteropConnection(private val view: View) : NestedScrollConnection {

    init {
        view.isNestedScrollingEnabled = true
    }

    /**
     * Unlike the Android connection, which hands drag scrolls and fling-driven scrolls to view
     * parents as separate nested-scroll types, this stub ignores source and reports every scroll
     * the same way.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val axes = (if (available.x != 0f) View.SCROLL_AXIS_HORIZONTAL else 0) or
            (if (available.y != 0f) View.SCROLL_AXIS_VERTICAL else 0)
        if (axes == 0 || !view.startNestedScroll(axes)) return Offset.Zero
        val consumed = IntArray(2)
        if (!view.dispatchNestedPreScroll(-available.x.roundToInt(), -available.y.roundToInt(), consumed, null)) {
            return Offset.Zero
        }
        return Offset(-consumed[0].toFloat(), -consumed[1].toFloat())
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (view.hasNestedScrollingParent()) {
            view.dispatchNestedScroll(
                -consumed.x.roundToInt(), -consumed.y.roundToInt(),
                -available.x.roundToInt(), -available.y.roundToInt(),
                null,
            )
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (view.hasNestedScrollingParent() && view.dispatchNestedPreFling(-available.x, -available.y)) {
            return available
        }
        return Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (view.hasNestedScrollingParent()) {
            view.dispatchNestedFling(-available.x, -available.y, consumed != Velocity.Zero)
        }
        view.stopNestedScroll()
        return Velocity.Zero
    }
}
