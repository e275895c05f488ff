/*
 * Draws UpdateTopBar inside QaTheme, with the click action from setupUpdateBarAction for the
 * fragment. When the changed flags and the composer indicate skipping, the group is skipped and
 * nothing is drawn again.
 */
package ru.dalvoza.customer.presentation.main

import androidx.compose.runtime.Composer
import ru.dalvoza.customer.presentation.main.ui.UpdateTopBar
import ru.dalvoza.presentation.ui.QaTheme

internal class UpdateBarContentLambda(private val fragment: StoreMainFragment) :
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            QaTheme {
                UpdateTopBar(
                    onClick = setupUpdateBarAction(fragment)
                )
            }
        }
    }

}
