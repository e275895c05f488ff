/*
 * Stores QaCloseButton's arguments, so calling this object with a Composer runs the button again
 * with them.
 */
package ru.pridano.design.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import ru.dalvoza.data.common.ChangedFlags

internal class QaCloseButtonContent(
    private val changed: Int,
    private val default: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    /**
     * The stored changed value gets its lowest bit set and passes through
     * ChangedFlags.updateChangedFlags before reaching QaCloseButton.
     */
    override fun invoke(p1: Composer, p2: Int) {
        QaCloseButton(
            modifier = modifier,
            onClick = onClick,
            composer = p1,
            changed = ChangedFlags.updateChangedFlags(changed or 1),
            default = default,
        )
    }
}
