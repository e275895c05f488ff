package ru.dalvoza.customer.presentation.main

/**
 * Wraps fragment.hideUpdateBar as a () -> Unit callback.
 */
internal class HideUpdateBarAction(private val fragment: StoreMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideUpdateBar()
    }
}
