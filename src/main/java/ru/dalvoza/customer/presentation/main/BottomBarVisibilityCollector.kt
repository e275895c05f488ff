package ru.dalvoza.customer.presentation.main

import android.view.View

// Показывает или скрывает нижнюю панель.
internal class BottomBarVisibilityCollector(private val fragment: StoreMainFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        val visibility: Int
        if (visible) {
            visibility = View.VISIBLE
        } else {
            // GONE also frees the bar's layout space.
            visibility = View.GONE
        }
        fragment.getViewBinding().bottomLayout.setVisibility(visibility)
        // The follow-up task is posted to the main handler only when the bar is shown.
        // u0_2's branch (restoreState/restoreSelection, members nothing has) stays out of the build with
        // u0_2: the shown bar marks the selected tab again.
        if (visible) fragment.mainHandler.post(
            Runnable { fragment.getSelectedTab()?.let(fragment::setSelectedTab) }
        )
    }
}
