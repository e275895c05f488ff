package ru.dalvoza.customer.presentation.main

import androidx.media3.exoplayer.u0_2

// Показывает или скрывает нижнюю панель.
internal class BottomBarVisibilityCollector(private val fragment: StoreMainFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        val visibility: Int
        if (visible) {
            // 0 and 8 are View.VISIBLE and View.GONE; GONE also frees the bar's layout space.
            visibility = 0
        } else {
            visibility = 8
        }
        fragment.getViewBinding().bottomLayout.setVisibility(visibility)
        // The follow-up task is posted to the main handler only when the bar is shown.
        if (visible) fragment.mainHandler.post(
            u0_2(fragment, 4)
        )
    }
}
