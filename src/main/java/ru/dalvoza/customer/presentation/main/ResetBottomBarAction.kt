package ru.dalvoza.customer.presentation.main

// Получить презентер из поля и вызвать у него обновление видимости нижней панели с уже выбранной вкладкой.
internal class ResetBottomBarAction(private val fragment: StoreMainFragment) : () -> Unit {
    override fun invoke() {
        val p: StoreMainPresenter = fragment.getPresenter()
        // Re-applies bottom bar visibility for the current tab without changing the selection.
        p.updateBottomBarVisibility(p.getSelectedTab())
    }
}
