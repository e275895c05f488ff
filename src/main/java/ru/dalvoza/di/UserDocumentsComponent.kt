package ru.dalvoza.di

import javax.inject.Provider
import ru.dalvoza.presentation.DefaultMotivationViewModel
import ru.dalvoza.presentation.ProfileDeps
import ru.dalvoza.presentation.ProfileFactory
import ru.dalvoza.presentation.SettingsComponent

/**
 * The user documents screen's component: its view model factory, built from the settings
 * component that the app's graph hands out (the documents store factory and the motivation view).
 */
class UserDocumentsComponent(
    private val settingsFactory: SettingsComponent.Factory,
) : MotivationViewModelFactoryProvider {

    override fun getPresentationComponent(): DefaultMotivationViewModel.Factory {
        val settings = settingsFactory.create()
        return ProfileFactory(ProfileDeps(Provider { settings.storeFactory }, Provider { settings.motivationView }))
    }
}
