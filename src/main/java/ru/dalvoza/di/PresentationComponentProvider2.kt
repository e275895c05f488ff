package ru.dalvoza.di

import ru.dalvoza.presentation.DefaultMotivationViewModel

interface PresentationComponentProvider2 {
    fun getPresentationComponent(): DefaultMotivationViewModel.Factory

    /**
     * Null until some code assigns it, so readers must handle null.
     */
    companion object InstanceHolder {
        var instance: PresentationComponentProvider2? = null
    }
}
