package ru.dalvoza.code_scanner.presentation.code.google.camera.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The view the camera source shows its preview in (GoogleCameraBarcodeScannerWrapper starts the camera into it).
 */
class CameraSourcePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
