package ru.dalvoza.domain.cart

/**
 * The component's name for the factory of the retail cart holder.
 */
typealias GetRetailCartProductsFactory = CartDataSourceHolderFactory
