/*
 * Forwards each CustomerTab it receives straight to the presenter's selectTab, without checks or
 * filtering.
 */
package ru.dalvoza.customer.presentation.main

// Передаёт выбранную вкладку презентеру.
internal class NavigationTabAction(private val fragment: StoreMainFragment) : (CustomerTab) -> Unit {
    override fun invoke(customerTab: CustomerTab) {
        fragment.presenter.selectTab(customerTab)
    }
}
