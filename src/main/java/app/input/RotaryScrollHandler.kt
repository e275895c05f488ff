package app.input

import androidx.compose.ui.node.DelegatableNode as e_2

/** Обработчик событий прокрутки вращения. */
interface RotaryScrollHandler : e_2 {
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
