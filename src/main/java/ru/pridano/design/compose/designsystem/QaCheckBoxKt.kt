/*
 * Stores the arguments of one QaCheckBox call so the runtime can invoke it again with a Composer
 * and a changed mask to redraw that scope.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import ru.dalvoza.data.common.ChangedFlags

// Re-invokes QaCheckBox with the captured arguments when its scope is recomposed
internal class QaCheckBoxContent(private val changed: Int, private val default: Int, private val modifier: Modifier, private val text: String, private val onClick: () -> Unit, private val selected: Boolean) : Lambda<Unit>(2), (Composer, Int) -> Unit {
        override operator fun invoke(composer: Composer, changed: Int) {
            // The changed argument passed to invoke is not used. Instead, the stored mask with its
            // lowest bit set goes through ChangedFlags.updateChangedFlags.
            QaCheckBox(
                composer = composer,
                changed = ChangedFlags.updateChangedFlags(this.changed or 1),
                default = default,
                modifier = modifier,
                text = text,
                onClick = onClick,
                selected = selected)
        }
    }
