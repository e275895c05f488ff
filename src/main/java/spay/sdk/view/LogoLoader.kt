/*
 * Loads a logo off the main thread and sets which of a slot's image, shimmer and placeholder
 * shows. Each load stamps the container's tag with its address. One worker thread downloads and
 * decodes, and the main thread applies the result only while the tag still matches.
 */
package spay.sdk.view

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads a logo from its address into a logo slot: the shimmer shows while it loads, the
 * placeholder when there is no address or the image can't be read.
 */
object LogoLoader {

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(container: View, url: String?, image: ImageView, shimmer: View, placeholder: View) {
        // Set before the early return, so even a blank address makes any pending load into this
        // slot drop its result.
        container.tag = url
        if (url.isNullOrBlank()) {
            show(image = image, imageVisible = false, shimmer = shimmer, shimmerVisible = false, placeholder = placeholder)
            return
        }
        show(image = image, imageVisible = false, shimmer = shimmer, shimmerVisible = true, placeholder = placeholder)
        executor.execute {
            val bitmap = runCatching {
                // An open or read failure and an undecodable stream (decodeStream gives null) both
                // end as null, which shows the placeholder.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            }.getOrNull()
            mainHandler.post {
                // A later load into the same slot wins.
                if (container.tag != url) return@post
                if (bitmap != null) {
                    image.setImageBitmap(bitmap)
                    show(image = image, imageVisible = true, shimmer = shimmer, shimmerVisible = false, placeholder = null)
                    placeholder.visibility = View.GONE
                } else {
                    show(image = image, imageVisible = false, shimmer = shimmer, shimmerVisible = false, placeholder = placeholder)
                }
            }
        }
    }

    private fun show(image: ImageView, imageVisible: Boolean, shimmer: View, shimmerVisible: Boolean, placeholder: View?) {
        image.visibility = if (imageVisible) View.VISIBLE else View.GONE
        shimmer.visibility = if (shimmerVisible) View.VISIBLE else View.GONE
        // Shows only when the image and the shimmer are both hidden.
        placeholder?.visibility = if (!imageVisible && !shimmerVisible) View.VISIBLE else View.GONE
    }
}
