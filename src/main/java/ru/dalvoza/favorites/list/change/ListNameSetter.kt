/*
 * Stores a name on the presenter; a null name throws NullPointerException.
 */
package ru.dalvoza.favorites.list.change

internal class ListNameSetter(
    private val presenter: ChangeFavoriteListPresenter
) : (String?) -> Unit {
    override fun invoke(name: String?) {
        presenter.listName = name!!
    }
}
