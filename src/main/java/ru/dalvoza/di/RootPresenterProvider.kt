/*
 * Exposes the LoyaltyViewModelHost factory through a single getter.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.LoyaltyViewModelHost

interface RootPresenterProvider {
    fun getPresenter(): LoyaltyViewModelHost.Factory
}
