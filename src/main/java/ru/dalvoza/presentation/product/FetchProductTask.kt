/*
 * Runnable that executes, through the fragment's router, a NavigateCommand to the route that
 * webNavigator.openWebPageForUrl builds for productId with authType Source.Online.
 */
package ru.dalvoza.presentation.product

import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.toRoute
import source.Source

class FetchProductTask(
    private val productId: String,
    private val fragment: ProductFragment
) : Runnable {
    override fun run() {
        fragment.router.execute(
            NavigateCommand(
                fragment.webNavigator.openWebPageForUrl(
                    productId, authType = Source.Online
                ).toRoute(),
                false
            )
        )
    }
}
