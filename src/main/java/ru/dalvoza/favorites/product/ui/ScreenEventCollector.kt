/*
 * Handles the favorites component's output events. An Exit output goes back on the fragment's
 * router, and every other output is ignored.
 */
package ru.dalvoza.favorites.product.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import app.navigation.BackCommand2 as BackCommand
import ru.dalvoza.favorites.product.presentation.FavoriteProductsComponent
import ru.dalvoza.presentation.base.findRouter

internal class ScreenEventCollector(
    private val scope: CoroutineScope,
    private val fragment: FavoritesFragment,
) : FlowCollector<FavoriteProductsComponent.Output> {

    override suspend fun emit(value: FavoriteProductsComponent.Output) {
        // Navigation failures are logged and swallowed, so one bad event does not end the output
        // collection.
        runCatching {
            if (value == FavoriteProductsComponent.Output.Exit) {
                fragment.findRouter().executeCommand(BackCommand)
            }
        }.onFailure {
            Logger.d(it)
        }
    }
}
