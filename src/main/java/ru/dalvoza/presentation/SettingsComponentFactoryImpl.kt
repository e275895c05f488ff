package ru.dalvoza.presentation

/**
 * The graph's [SettingsComponent.Factory]: a new component from the delegate on every call.
 */
class SettingsComponentFactoryImpl(
    private val delegateFactory: SettingsComponentDelegateFactory
) : SettingsComponent.Factory {
    override fun create(): SettingsComponent = delegateFactory.get()
}
