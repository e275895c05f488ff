package ru.dalvoza.code_scanner.presentation.code.google.camera

/**
 * Takes each preview frame of the camera, in NV21 format.
 */
fun interface FrameProcessor {
    fun process(data: ByteArray, width: Int, height: Int, rotationDegrees: Int)
}
