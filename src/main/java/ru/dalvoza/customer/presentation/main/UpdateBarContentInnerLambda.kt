/*
 * Composable content that draws UpdateTopBar with the click action from setupUpdateBarAction for
 * the fragment. It skips to the group end when the changed flags and the composer show there is
 * nothing to recompose.
 */
package ru.dalvoza.customer.presentation.main

import androidx.compose.runtime.Composer
import ru.dalvoza.customer.presentation.main.ui.UpdateTopBar

internal class UpdateBarContentInnerLambda(
    private val fragment: StoreMainFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            UpdateTopBar(
                onClick = setupUpdateBarAction(fragment)
            )

        }
    }

}
