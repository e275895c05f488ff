package ru.dalvoza.di

import ru.dalvoza.presentation.CartViewModelImpl

/**
 * Supplies the factory that creates the cart view models.
 */
interface CartFactoryProvider {
    fun getCartFactory(): CartViewModelImpl.Factory
}
