package ru.dalvoza.customer.presentation.main

// true, если первый флаг false, а второй true.
internal class BottomBarVisibilityCombiner : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(isLoading: Boolean, isBottomBarVisible: Boolean): Boolean {
        // Loading always hides the bar, whatever the visibility flag says.
        if (isLoading) return false
        return isBottomBarVisible
    }
}
