// Stand-in for androidx.compose.ui.platform.ViewCompositionStrategy (Android-only, not in Compose Multiplatform's desktop artifacts): when a view's composition is disposed.
package androidx.compose.ui.platform

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

fun interface ViewCompositionStrategy {

    /** Starts watching [view]; the returned function stops watching. */
    fun installFor(view: AbstractComposeView): () -> Unit

    companion object {
        val Default: ViewCompositionStrategy get() = DisposeOnDetachedFromWindow
    }

    /** Disposes when the view leaves its window. */
    object DisposeOnDetachedFromWindow : ViewCompositionStrategy {
        override fun installFor(view: AbstractComposeView): () -> Unit {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    view.disposeComposition()
                }
            }
            view.addOnAttachStateChangeListener(listener)
            return { view.removeOnAttachStateChangeListener(listener) }
        }
    }

    /**
     * Disposes when the lifecycle of the view's owner is destroyed, so the composition outlives
     * detaching and reattaching. Without an owner it disposes on detach.
     */
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy {
        override fun installFor(view: AbstractComposeView): () -> Unit {
            var stopObserving: (() -> Unit)? = null
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (stopObserving != null) return
                    val lifecycle = view.findLifecycleOwner()?.lifecycle ?: return
                    val observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) view.disposeComposition()
                    }
                    lifecycle.addObserver(observer)
                    stopObserving = { lifecycle.removeObserver(observer) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (stopObserving == null) view.disposeComposition()
                }
            }
            view.addOnAttachStateChangeListener(listener)
            if (view.isAttachedToWindow) listener.onViewAttachedToWindow(view)
            return {
                view.removeOnAttachStateChangeListener(listener)
                stopObserving?.invoke()
            }
        }
    }
}
