package ru.dalvoza.code_scanner.presentation.code.google.camera.base

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import ru.dalvoza.code_scanner.presentation.code.google.camera.CameraFrame
import ru.dalvoza.code_scanner.presentation.code.google.camera.FrameProcessor

/**
 * Runs a detector over the camera's preview frames one at a time: a frame that arrives while the previous one is
 * still being read is dropped, and after stop no frame is read.
 */
abstract class FrameProcessorBase<T> : FrameProcessor {
    private var isProcessing = false
    private var isStopped = false

    override fun process(data: ByteArray, width: Int, height: Int, rotationDegrees: Int) {
        if (isProcessing || isStopped) return
        isProcessing = true
        val frame = CameraFrame(data, width, height, rotationDegrees)
        detectInImage(InputImage.fromByteArray(data, width, height, rotationDegrees, InputImage.IMAGE_FORMAT_NV21))
            .addOnSuccessListener { results ->
                isProcessing = false
                if (!isStopped) onSuccess(results, frame)
            }
            .addOnFailureListener { isProcessing = false }
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, frame: CameraFrame)

    open fun stop() {
        isStopped = true
    }
}
