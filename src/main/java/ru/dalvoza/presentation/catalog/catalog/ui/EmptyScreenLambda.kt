/*
 * Wraps an EmptyScreen call as a Composer/Int function, holding the modifier, click callback and
 * both int arguments captured at construction.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.dalvoza.data.common.ChangedFlags

// Re-runs EmptyScreen when its recompose scope is invalidated.
internal class EmptyScreenLambda(
    private val changed: Int,
    private val default: Int,
    private val modifier: Modifier,
    private val onCatalogGroups: () -> Unit,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored. The stored changed value gets its lowest bit set and goes
     * through ChangedFlags.update before EmptyScreen receives it.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        EmptyScreen(
            ChangedFlags.update(
                changed or 1,
            ),
            default,
            composer,
            modifier,
            onCatalogGroups,
        )
    }
}
