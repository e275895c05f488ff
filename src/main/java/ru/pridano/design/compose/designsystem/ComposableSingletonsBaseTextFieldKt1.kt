/*
 * Draws an Icon from a fixed drawable resource with no content description, tinted with colorS
 * from LocalNewColors, and skips when nothing changed and the composer allows it.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import res.painterResource
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

object ComposableSingletonsBaseTextFieldKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: changed = 2 masks with 11 to 2, so a skipping composer ends the group without
        // drawing; changed = 3 masks to 3 and draws.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(
                painterResource(2131231123, composer),
                null, null, (composer.consume(localNewColors) as QaNewColors).colorS, composer, 56, 4
            )
        }
    }
}
