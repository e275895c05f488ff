package ru.dalvoza.feature.company.switcher.di

import ru.dalvoza.feature.company.switcher.presentation.DefaultCompanySwitcherComponent

/**
 * The company switcher's graph: the factory of the switcher's component.
 */
interface SwitcherComponent {
    fun inject(): DefaultCompanySwitcherComponent.Factory
}
