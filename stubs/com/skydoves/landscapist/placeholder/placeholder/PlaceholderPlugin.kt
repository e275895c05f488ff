// Stand-in for com.skydoves.landscapist.placeholder (not served for the JVM): painters shown instead of an image that is loading or failed.
package com.skydoves.landscapist.placeholder.placeholder

import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.plugins.ImagePlugin

sealed class PlaceholderPlugin(val painter: Painter) : ImagePlugin {
    /** Shown while the image loads. */
    class Loading(painter: Painter) : PlaceholderPlugin(painter)

    /** Shown when the image could not be loaded. */
    class Failure(painter: Painter) : PlaceholderPlugin(painter)

    /** Shown while the image loads and when it could not be loaded. */
    class FromPainter(painter: Painter) : PlaceholderPlugin(painter)
}
