package ru.dalvoza.customer.presentation.main

/**
 * Wraps hiding the fragment's update bar as a () -> Unit callback.
 */
internal class HideUpdateBarAction(private val fragment: StoreMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.showUpdateBar(false)
    }
}
