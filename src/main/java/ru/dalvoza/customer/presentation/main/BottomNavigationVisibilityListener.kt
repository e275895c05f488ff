package ru.dalvoza.customer.presentation.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Следит за видимостью нижней панели, пока жизненный цикл не ниже CREATED.
internal class BottomNavigationVisibilityListener(private val fragment: StoreMainFragment) {
    suspend fun observe() {
        // Collection restarts each time the lifecycle re-enters CREATED and is cancelled on
        // DESTROYED.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            BottomBarVisibilityWatcher(fragment).watch()
        }
    }
}
