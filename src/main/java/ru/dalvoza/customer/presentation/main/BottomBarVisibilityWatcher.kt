/*
 * Feeds the fragment's loadingState and bottomBarVisibleState through the combiner and applies
 * each result to the bottom bar.
 */
package ru.dalvoza.customer.presentation.main

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

// Объединяет два флага и по результату переключает видимость нижней панели.
internal class BottomBarVisibilityWatcher(private val fragment: StoreMainFragment) {
    private val combiner: BottomBarVisibilityCombiner = BottomBarVisibilityCombiner()
    suspend fun watch() {
        // collectLatest cancels an unfinished collector call when a newer value arrives.
        combine(fragment.loadingState, fragment.bottomBarVisibleState, combiner)
            .collectLatest(BottomBarVisibilityCollector(fragment))
    }
}
