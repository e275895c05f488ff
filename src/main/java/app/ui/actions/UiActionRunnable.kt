/*
 * Runs one of five actions chosen by kind, casting target and argument separately in each branch.
 * Kind 3 runs a nested Runnable and sends any Exception it throws to a failure handler. The last
 * branch scrolls the fragment's scroller to the bottom of the list child that follows a matching
 * delivery item.
 */
package app.ui.actions

import renderer.RendererEvents

import ru.dalvoza.customer.presentation.profile.order.details.DeliveryAdapter
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment

import scheduling.Dispatcher

class UiActionRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val sink = target as androidx.media3.exoplayer.audio.c_2.a_2
                val session = argument as androidx.media3.exoplayer.f_2
                // Only acquires and releases the session's lock.
                synchronized(session) {
                }
                val errorSession = sink.b
                errorSession.w(session)
                return
            }
            1 -> {
                val event = target as androidx.media3.exoplayer.drm.b_2.a_2
                (argument as androidx.media3.exoplayer.drm.b_2).L(
                    event.a, event.b
                )
            }
            2 -> {
                val sink = target as RendererEvents.EventDispatcher
                val error = argument as Exception
                sink.listener.onError(error)
                return
            }
            3 -> {
                val action = target as Runnable
                val callback = argument as Dispatcher.Runner
                try {
                    action.run()
                } catch (error: Exception) {
                    (callback as Dispatcher.Callback).`this$0`.onFailure(error)
                }
                return
            }
            else -> {
                val fragment = target as OrderDetailsFragment
                val deliveryItem = argument as DeliveryAdapter.ListItem.DeliveryItem
                // indexOfFirst gives -1 when no delivery id matches, so lastItemIndex becomes 0
                // and the first child is used; a match at index 2 gives child 3.
                val lastItemIndex = fragment.deliveryAdapter.items.indexOfFirst {
                    it is DeliveryAdapter.ListItem.DeliveryItem &&
                        it.delivery.id == deliveryItem.delivery.id
                } + 1
                // getChildAt indexes attached child views, not adapter positions; an index past
                // the attached children returns null, and then nothing scrolls.
                val click = fragment.binding.recyclerView.getChildAt(lastItemIndex)
                if (click != null) {
                    fragment.binding.scroller.u(0, click.bottom, false)
                }
            }
        }
    }
}
