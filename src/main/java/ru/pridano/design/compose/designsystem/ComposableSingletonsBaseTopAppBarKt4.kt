/*
 * Draws a QaBackButton that receives the no-op ComposableSingletonsBaseTopAppBarKtLambda411 as its
 * handler, and skips when recomposition is not needed.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composer
import ru.pridano.design.compose.QaBackButton

object ComposableSingletonsBaseTopAppBarKt4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            QaBackButton(48, 1, composer, null, ComposableSingletonsBaseTopAppBarKtLambda411)
        }
    }
}
