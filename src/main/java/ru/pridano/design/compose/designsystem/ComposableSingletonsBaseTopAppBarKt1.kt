package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composer

// Empty content slot: only handles the skip case.
object ComposableSingletonsBaseTopAppBarKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // There is no else branch, so a pass that does not skip emits nothing.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
