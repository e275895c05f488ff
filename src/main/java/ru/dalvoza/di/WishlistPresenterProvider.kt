/*
 * Gives callers a single getter that returns a NameSuggestionsViewModelFactory.Factory.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.NameSuggestionsViewModelFactory

interface WishlistPresenterProvider {
    fun getPresenter(): NameSuggestionsViewModelFactory.Factory
}
