/*
 * Combines three callbacks around the held value b. A photo pager selection tells a preview
 * fragment's callback whether the page shows a photo. A playback event forwards the loading state
 * when a is 0. A task continuation counts down a latch.
 */
package androidx.media3.exoplayer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import gallery.PhotoItem
import java.util.concurrent.CountDownLatch
import media.PlaybackEvents
import pager.PhotoSelectionListener
import ru.dalvoza.presentation.photo.PreviewPhotoFragment
import tracking.PlaybackEventListener
import util.ListenerGroup

class u_2(@JvmField val b: Any?, @JvmField val a: Int) : ListenerGroup.Event<Any?>, Continuation<Any?, Any?>,
    PhotoSelectionListener {

    override fun onPhotoSelected(position: Int) {
        val fragment = b as PreviewPhotoFragment
        val items = fragment.photosAdapter.items
        // getOrNull keeps an out-of-range position from throwing and sends it to onOtherPage
        // instead.
        val item = items.getOrNull(position)
        val photo: PhotoItem?
        if (item is PhotoItem) {
            photo = item
        } else {
            photo = null
        }
        val callback = fragment.pageCallback
        if (photo != null) {
            callback.onPhotoPage(photo.source)
        } else {
            callback.onOtherPage()
        }
    }

    override fun invoke(o: Any?) {
        when (a) {
            0 -> {
                val playbackInfo = b as k0_2
                val listener = o as PlaybackEvents.Listener
                // Forwards field g of the playback info as the loading value.
                listener.onIsLoadingChanged(playbackInfo.g)
            }
            else -> {
                o as PlaybackEventListener
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val latch = b as CountDownLatch
        // Counts down once per completed task, whether the task succeeded or failed, so a waiting
        // thread is released either way.
        latch.countDown()
        return null
    }
}
