/*
 * Emits nothing in either branch: changed = 16 masks with 81 to 16, letting a skipping composer
 * skip the group, while 17 stays 17 and simply returns.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

// Empty actions slot: only handles the skip case.
object ComposableSingletonsBaseTopAppBarKt2 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (changed and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
