/*
 * Supplies the factory used to create NavigationGroupViewModelImpl instances.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.NavigationGroupViewModelImpl

interface PresentationComponentProvider {

    fun getPresentationComponent(): NavigationGroupViewModelImpl.Factory
}
