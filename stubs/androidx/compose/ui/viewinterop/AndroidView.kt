// Stand-in for androidx.compose.ui.viewinterop.AndroidView (Android-only, not in Compose Multiplatform's desktop artifacts): hosts an Android view as a child of the ComposeView, placed where the composable is laid out.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

val NoOpUpdate: View.() -> Unit = {}

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate,
) {
    val context = LocalContext.current
    val host = LocalView.current as? AbstractComposeView
    val view = remember { factory(context) }
    DisposableEffect(host, view) {
        host?.addInteropView(view)
        onDispose { host?.removeInteropView(view) }
    }
    // Unlike Android's AndroidView, which reruns update only when state read inside it changes,
    // this stub calls update after every recomposition of this composable and has no onReset or
    // onRelease callbacks.
    SideEffect { update(view) }
    Layout(
        modifier = modifier.onGloballyPositioned { coordinates ->
            val position = coordinates.positionInRoot()
            host?.placeInteropView(
                view,
                position.x.roundToInt(),
                position.y.roundToInt(),
                coordinates.size.width,
                coordinates.size.height,
            )
        },
    ) { _, constraints ->
        view.measure(constraints.toMeasureSpec(horizontal = true), constraints.toMeasureSpec(horizontal = false))
        val width = view.measuredWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = view.measuredHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {}
    }
}

private fun Constraints.toMeasureSpec(horizontal: Boolean): Int {
    val min = if (horizontal) minWidth else minHeight
    val max = if (horizontal) maxWidth else maxHeight
    val hasBound = if (horizontal) hasBoundedWidth else hasBoundedHeight
    return when {
        min == max -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
        hasBound -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
        else -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
}
