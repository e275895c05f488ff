/*
 * Supplies layout and swipe policy for a vertical arrangement, plus companion helpers for
 * back-press callbacks and float animation state. arrangeItems shares free height among the items
 * by moving each one that is not at the top down by a growing offset. The factory methods return a
 * new layout object on each call, and canSwipe refuses swiping. The animation helpers build and
 * copy AnimationState values that carry a single float value and velocity.
 */
package app.support

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.x_2
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.lifecycle.LifecycleOwner
import app.payment.AztecWriter
import app.layout.model.LayoutContainer
import app.layout.model.LayoutItem
import app.layout.factory.ItemLayout
import app.layout.factory.LayoutFactory
import app.layout.swipe.ItemSwipePolicy
import java.util.LinkedList

class SpringUtils : LayoutFactory, RectOffsetPolicy, ItemSwipePolicy {

    override fun createSpacingLayout(): ItemLayout = FavoriteResultHandler()

    override fun createItemLayout(): ItemLayout = AztecWriter()

    override fun arrangeItems(
        container: LayoutContainer,
        items: LinkedList<LayoutItem>
    ) {
        // A single item needs no gap, and returning here also avoids dividing by zero below.
        if (container.count == 1) {
            return
        }

        val totalHeight = SpaceCalculator.freeHeight(container)
        // With 60 free units and 4 items the spacing is 20, and the moved items go down by 20, 40
        // and 60 in list order; an item whose top already touches the container top stays put.
        val intervalSpacing = totalHeight / (container.count - 1)

        var offset = 0

        for (item in items) {
            val itemRect = item.rect
            if (itemRect.top == container.bounds.top()) {
                val offsetDelta = container.bounds.top() - itemRect.top
                itemRect.top = container.bounds.top()
                itemRect.bottom -= offsetDelta
            } else {
                offset += intervalSpacing
                itemRect.top += offset
                itemRect.bottom += offset
            }
        }
    }

    override fun canSwipe(container: LayoutContainer) = false

    companion object {
        @JvmStatic
        fun addOnBackPressedCallback(
            dispatcher: OnBackPressedDispatcher,
            owner: LifecycleOwner? = null,
            onBackPressed: OnBackPressedCallback.() -> Unit
        ) {
            // owner defaults to null, so callers that pass only the dispatcher and the lambda take
            // the branch without an owner.
            val callback = x_2(onBackPressed, true)
            if (owner != null) {
                dispatcher.a(owner, callback)
            } else {
                dispatcher.b(callback)
            }
        }

        @JvmStatic
        fun createFloatSpring(
            initialValue: Float,
            initialVelocity: Float = 0f
        ): AnimationState<Float, AnimationVector1D> {
            // Both times are Long.MIN_VALUE, the value Compose uses for an unspecified time, and
            // isRunning is false, so the state starts idle.
            return AnimationState(
                Float.VectorConverter,
                initialValue,
                AnimationVector1D(initialVelocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
        }

        /**
         * Keeps the converter, timestamps and running flag and replaces only value and velocity,
         * which default to the current ones.
         */
        @JvmStatic
        fun AnimationState<Float, AnimationVector1D>.copyFloatSpring(
            value: Float = this.value,
            velocity: Float = this.velocityVector.value,
        ) = AnimationState(
            this.typeConverter,
            value,
            AnimationVector1D(velocity),
            this.lastFrameTimeNanos,
            this.finishedTimeNanos,
            this.isRunning
        )
    }
}
