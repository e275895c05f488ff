/*
 * Modifier node that forwards rotary scroll events to two replaceable lambdas, one for the main
 * pass and one for the preview pass. An unset lambda reports the event as not handled by returning
 * false.
 */
package app.input

import androidx.compose.ui.Modifier

/** Node, передающий события прокрутки вращения в [handler] и [previewHandler]. */
internal class RotaryScrollHandlerNode : Modifier.Node(), RotaryScrollHandler {
    var handler: ((RotaryScrollEvent) -> Boolean)? = null
    var previewHandler: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean = handler?.invoke(event) ?: false

    override fun onPreviewRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return previewHandler?.invoke(event) ?: false
    }
}
