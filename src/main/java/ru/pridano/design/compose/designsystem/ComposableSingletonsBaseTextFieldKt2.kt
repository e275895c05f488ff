/*
 * Draws an Icon from a fixed drawable resource, with no content description and tinted with
 * colorAa from LocalNewColors, skipping when recomposition is not needed.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import res.painterResource
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

object ComposableSingletonsBaseTextFieldKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // colorAa is read through composer.consume each time this branch runs, so the tint
            // follows the QaNewColors that the surrounding composition provides.
            Icon(
                painterResource(2131231154, composer),
                null, null, (composer.consume(localNewColors) as QaNewColors).colorAa, composer, 56, 4
            )
        }
    }
}
