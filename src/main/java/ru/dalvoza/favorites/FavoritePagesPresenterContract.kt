/*
 * Actions callers can ask of the favorite-pages presenter on top of BasePresenter2.
 */
package ru.dalvoza.favorites

import ru.dalvoza.presentation.base.BasePresenter2

interface FavoritePagesPresenterContract : BasePresenter2 {
    fun selectListsPage()
    fun checkTabVisibility()
    fun onCreateListRequested()
}
