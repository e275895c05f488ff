package ru.dalvoza.code_scanner.presentation.code.google.camera.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layer over the camera preview that the scanner draws on.
 */
class GraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
