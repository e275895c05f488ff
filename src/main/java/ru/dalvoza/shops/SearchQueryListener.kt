/*
 * Passes each new search query text to the fragment's presenter.
 */
package ru.dalvoza.shops

class SearchQueryListener(private val fragment: ShopsFragment) : (String) -> Unit {
    override fun invoke(newQuery: String) {
        fragment.getPresenter().onSearchQueryChanged(newQuery)
    }
}
