// Stand-in for the phone's back camera behind the code scanner (on a device, android.hardware.Camera with its preview on a
// surface): no camera exists here. It sees the picture that a test puts in front of it (showPicture), shows it in the preview
// and, while started, hands it to the frame processor as an NV21 preview frame every 100 ms on the main looper.
package ru.dalvoza.code_scanner.presentation.code.google.camera

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView

class CameraSource {

    private val handler = Handler(Looper.getMainLooper())
    private var frameProcessor: FrameProcessor? = null
    private var preview: ImageView? = null
    private var started = false

    private val nextFrame = object : Runnable {
        override fun run() {
            if (!started) return
            val frame = picture
            if (frame != null) {
                preview?.setImageBitmap(frame.bitmap)
                frameProcessor?.process(frame.nv21, frame.width, frame.height, 0)
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    fun setFrameProcessor(processor: FrameProcessor) {
        frameProcessor = processor
    }

    /**
     * Starts the preview in [previewContainer] if it is not started yet.
     */
    fun start(previewContainer: ViewGroup) {
        if (started) return
        started = true
        val view = ImageView(previewContainer.context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        previewContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        preview = view
        handler.post(nextFrame)
    }

    fun stop() {
        if (!started) return
        started = false
        handler.removeCallbacks(nextFrame)
        preview?.let { (it.parent as? ViewGroup)?.removeView(it) }
        preview = null
    }

    fun release() {
        stop()
        frameProcessor = null
    }

    private class Frame(val bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height

        /** The luminance plane of the picture, then a neutral chroma plane. */
        val nv21: ByteArray = ByteArray(width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)).also { data ->
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                val p = pixels[i]
                val luma = (299 * (p shr 16 and 0xff) + 587 * (p shr 8 and 0xff) + 114 * (p and 0xff)) / 1000
                data[i] = luma.toByte()
            }
            data.fill(128.toByte(), width * height)
        }
    }

    companion object {
        private const val FRAME_INTERVAL_MS = 100L

        @Volatile
        private var picture: Frame? = null

        /**
         * Puts [bitmap] in front of the camera (null: nothing is in view, no frames arrive).
         */
        @JvmStatic
        fun showPicture(bitmap: Bitmap?) {
            picture = bitmap?.let { Frame(it) }
        }
    }
}
