package ru.dalvoza.domain

/**
 * The settings store factory handed to the settings screen; each get() asks the delegate anew.
 */
internal class SettingsStoreFactoryImpl(
    private val delegate: SettingsStoreDelegateFactory,
) : UserDocumentsStoreFactory.Provider {

    override fun get(): UserDocumentsStoreFactory = delegate.get()
}
