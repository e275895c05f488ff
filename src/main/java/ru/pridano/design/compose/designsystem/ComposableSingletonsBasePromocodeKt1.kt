/*
 * Draws an Icon from a fixed drawable resource, tinted with colorS read from the LocalNewColors
 * composition local, or skips when recomposition is not needed.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import res.painterResource
import ru.dalvoza.presentation.ui.QaNewColors
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

object ComposableSingletonsBasePromocodeKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The consumed value is cast to QaNewColors, so a provider of another type throws
            // ClassCastException here.
            Icon(
                painterResource(2131231174, composer),
                "", null, (composer.consume(localNewColors) as QaNewColors).colorS, composer, 8, 4
            )
        }
    }
}
