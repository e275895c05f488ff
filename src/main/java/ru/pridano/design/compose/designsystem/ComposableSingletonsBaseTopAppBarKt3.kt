/*
 * Shows the literal text "Topbar title" with Material 3 Text, passing only the string and null,
 * zero or false in the other argument positions, and skips when nothing changed.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

object ComposableSingletonsBaseTopAppBarKt3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                "Topbar title",
                null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
            )
        }
    }
}
