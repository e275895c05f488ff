package ru.dalvoza.code_scanner.presentation.code.google.camera

import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.SurfaceHolder

/**
 * The back camera: shows its preview on a surface and hands every preview frame to the frame
 * processor.
 */
@Suppress("DEPRECATION")
class CameraSource {

    private var camera: Camera? = null
    private var frameProcessor: FrameProcessor? = null

    fun setFrameProcessor(processor: FrameProcessor) {
        frameProcessor = processor
    }

    /**
     * Opens the camera if it is not open yet and starts the preview on holder.
     */
    fun start(holder: SurfaceHolder) {
        if (camera != null) return
        val opened = Camera.open() ?: return
        val parameters = opened.parameters
        parameters.previewFormat = ImageFormat.NV21
        if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE in parameters.supportedFocusModes.orEmpty()) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        opened.parameters = parameters
        val size = parameters.previewSize
        opened.setPreviewCallback { data, _ ->
            if (data != null && size != null) {
                frameProcessor?.process(data, size.width, size.height, 90)
            }
        }
        opened.setDisplayOrientation(90)
        opened.setPreviewDisplay(holder)
        opened.startPreview()
        camera = opened
    }

    fun stop() {
        val opened = camera ?: return
        opened.setPreviewCallback(null)
        opened.stopPreview()
        opened.release()
        camera = null
    }

    fun release() {
        stop()
        frameProcessor = null
    }
}
