/*
 * Forwards a visibility flag to the view's progress indicator.
 */
package ru.dalvoza.favorites.list.change

internal class ProgressVisibility(private val view: ChangeFavoriteListView) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        view.showProgress(visible)
    }
}
