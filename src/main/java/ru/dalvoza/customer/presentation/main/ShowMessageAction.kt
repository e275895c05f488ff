/*
 * Passes the slug to the presenter's view, which must be a non-null MainView, otherwise the cast
 * throws.
 */
package ru.dalvoza.customer.presentation.main

// Передаёт slug во view презентера.
internal class ShowMessageAction(private val fragment: StoreMainFragment) : (String) -> Unit {
    override fun invoke(slug: String) {
        val p: StoreMainPresenter = fragment.presenter
        (p.view as MainView).showMessage(slug)
    }
}
