/*
 * Loads the shop, then the device location, then the region, and sends either Ready or an error
 * message through the executor.
 */
package ru.dalvoza.detail.domain

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.shop.GetShopByIdUseCase

internal suspend fun loadShop(factory: ShopDetailStoreFactory, executor: ShopDetailStoreFactory.ExecutorImpl) {
    try {
        val shop = factory.getShop.execute(GetShopByIdUseCase.GetShopByIdParams(factory.shopId)).await()
        val location = executor.getLocation()
        val region = factory.getRegion.execute().await()
        // Device location takes priority; the region's location is used only when getLocation
        // returns null, though the region is always fetched.
        val userLocation = location ?: region.location
        executor.send(
            ShopDetailStoreFactory.Message.StateMessage(ShopDetailStore.State.Ready(shop, userLocation)),
        )
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a load error.
        throw e
    } catch (e: Throwable) {
        executor.send(ShopDetailStoreFactory.Message.ErrorMessage(e))
    }
}
