/*
 * Declares a provider interface, plus a companion slot that stays null until some caller assigns
 * the shared implementation.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.DefaultMotivationViewModel

interface MotivationViewModelFactoryProvider {
    fun getPresentationComponent(): DefaultMotivationViewModel.Factory

    companion object InstanceHolder {
        var instance: MotivationViewModelFactoryProvider? = null
    }
}
