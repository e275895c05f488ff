/*
 * Draws an Icon of the ic_arrow_right drawable, with no content description and tinted with
 * QaTheme.colors.colorS, unless Compose reports that nothing changed.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import ru.dalvoza.presentation.ui.QaTheme

object ComposableSingletonsBaseCardKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed = 2 masks with 11 to 2, so a skipping composer skips; changed = 3 masks
        // to 3 and draws.
        if (changed and 11 != 2 || !composer.skipping) {
            Icon(
                android.support.v4.media.session.a_2.a(composer, -1710168024, R.drawable.ic_arrow_right, composer),
                null, null, QaTheme.colors.colorS, composer, 56, 4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
