/*
 * Functional interface, so a lambda taking the frame time in nanoseconds fits.
 */
package app.compose.layout

internal fun interface FrameCallback {
    fun onFrameTime(frameTimeNanos: Long)
}
