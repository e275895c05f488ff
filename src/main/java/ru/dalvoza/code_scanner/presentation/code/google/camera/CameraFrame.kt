package ru.dalvoza.code_scanner.presentation.code.google.camera

/**
 * One preview frame of the camera, in NV21 format, as a code was read from it.
 */
class CameraFrame(
    val data: ByteArray,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
)
