/*
 * Builds the store for the component's shop id by getting a ShopDetailStoreFactory from the
 * component's factory and wrapping it. The result is typed as Any.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.detail.domain.ShopDetailStoreWrapper

internal class StoreFactoryLambda(private val component: ShopDetailViewModelImpl) : () -> Any {

    override fun invoke(): Any {
        val detailStoreFactory = component.storeFactory.create(component.shopId)
        return ShopDetailStoreWrapper(detailStoreFactory)
    }

}
