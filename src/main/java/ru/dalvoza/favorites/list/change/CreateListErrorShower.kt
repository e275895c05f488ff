/*
 * Error callback for list creation that hands the error to the view.
 */
package ru.dalvoza.favorites.list.change

internal class CreateListErrorShower(
    private val view: ChangeFavoriteListView
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.showError(error)
    }
}
