package app.input

import androidx.compose.ui.node.DelegatableNode

/** Обработчик событий прокрутки вращения. */
interface RotaryScrollHandler : DelegatableNode {
    /**
     * Вызывается при событии прокрутки вращения.
     *
     * @return `true`, если событие обработано.
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
    /**
     * Вызывается при предварительной обработке события прокрутки вращения.
     *
     * @return `true`, если событие обработано.
     */
    fun onPreviewRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
