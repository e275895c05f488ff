/*
 * Draws one captured Painter as an Icon with no content description, tinted with colorR from
 * LocalNewColors, and skips when nothing changed and the composer allows it.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

class ElevatedFloatingActionButtonKtElevatedFloatingActionButton1(
    private val painter: Painter
) : Function2<Composer, Int, Unit> {
    /**
     * The painter is fixed at construction, so showing a different image needs a new instance of
     * this class.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                painter, null, null, (composer.consume(localNewColors) as QaNewColors).colorR,
                composer, 56, 4
            )
        }
    }
}
