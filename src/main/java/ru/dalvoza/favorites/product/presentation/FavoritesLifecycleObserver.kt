/*
 * Reacts to the favorites component's lifecycle. Only resume does any work: it retries the product
 * list when needsReload is set, then clears the flag.
 */
package ru.dalvoza.favorites.product.presentation

import com.arkivanov.essenty.lifecycle.Lifecycle

internal class FavoritesLifecycleObserver(
    lifecycle: Lifecycle,
    private val component: DefaultFavoritesComponent
) : Lifecycle.Callbacks {

    override fun onCreate() {
        //nothing to do
    }

    override fun onStart() {

    }

    override fun onResume() {
        component.run {
            // Reload the product list once after the favorites have changed
            if (needsReload) {
                productList.retry()
                needsReload = false
            }
        }
    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }
}
