package ru.dalvoza.presentation

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.UserDocumentsStoreFactory

/**
 * Dagger-style factory of [SettingsComponent]: each get() builds one from its providers' values.
 */
class SettingsComponentDelegateFactory(
    private val storeFactoryProvider: Provider<out UserDocumentsStoreFactory.Provider>,
    private val motivationViewProvider: Provider<out MotivationView>,
) : Factory<SettingsComponent> {
    override fun get(): SettingsComponent = SettingsComponent(
        storeFactoryProvider.get(),
        motivationViewProvider.get(),
    )
}
