package ru.dalvoza.customer.presentation.main

/**
 * The graph's [MainComponent.Factory]: a new component from the delegate on every call.
 */
class MainComponentFactoryImpl(private val delegateFactory: MainComponentDelegateFactory) : MainComponent.Factory {

    override fun create(): MainComponent = delegateFactory.get()
}
