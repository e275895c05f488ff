/*
 * Fetches pickup points through PickupPointApi and converts them to domain objects. Every request
 * runs inside safeApiCallWithDispatcher with the shared dispatcher holder, so each call yields a
 * Result2. The list call reduces each point to its ids, a GeoPoint and a parsed type. The
 * single-point call runs the point lookup and the cart delivery calculation as two concurrent
 * coroutines and returns both results side by side.
 */
package ru.dalvoza.data.pickup_point

import delivery2.toDeliveryOption
import address.DeliveryDetails
import geo.GeoPoint
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import pickup.PickupPoint
import pickup.PickupPointParams
import pickup.PickupPointsDataSource
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.cart.CartItemRequest
import ru.dalvoza.data.cart.PickupCartRequest
import ru.dalvoza.data.network.callAdapter.safeApiCallWithDispatcher
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.cart.CartProduct

class PickupPointsRepository(
    private val dispatchers: SharedInstanceHolder,
    private val pickupPointsApi: PickupPointApi,
) : PickupPointsDataSource {
    /**
     * Returns one PickupPointParams per API item, in the API's order, so an empty response becomes
     * an empty list.
     */
    suspend fun getPickupPoints(): Result2<List<PickupPointParams>> {
        return safeApiCallWithDispatcher(dispatchers) {
            val pickupPoints = pickupPointsApi.getPickupPoints()
            pickupPoints.map {
                val geoPoint = GeoPoint(it.latitude, it.longitude)
                PickupPointParams(
                    it.id,
                    it.extId,
                    geoPoint,
                    PickupPointTypeParser.parseType(it.type)
                )
            }
        }
    }

    // Loads the pickup point and the delivery details for it in parallel.
    override suspend fun fetchPickupPointWithDelivery(
        pickupPointId: String,
        cartProducts: List<CartProduct>
    ): Pair<Result2<PickupPoint>, Result2<DeliveryDetails>> {
        return coroutineScope {
            // Both async blocks start before either is awaited, so the two requests overlap, and
            // each yields its own Result2, so the pair reports the two outcomes separately.
            val pickupPoint = async {
                safeApiCallWithDispatcher(dispatchers) {
                    val pickupPoint = pickupPointsApi.getPickupPoint(pickupPointId)
                    PickupPointMapper.toPickupPoint(pickupPoint)
                }
            }

            val deliveryOption = async {
                safeApiCallWithDispatcher(dispatchers) {
                    // Each cart product becomes one line of product id, size and quantity;
                    // repeated products are sent as they are.
                    val cartItems = cartProducts.map {
                        CartItemRequest(
                            it.product.id,
                            it.sizeQuantity.size,
                            it.sizeQuantity.quantity
                        )
                    }
                    val details =
                        pickupPointsApi.calculateDelivery(
                            PickupCartRequest(
                                cartItems,
                                pickupPointId
                            )
                        )
                    details.toDeliveryOption()
                }
            }
            // Because the awaits run inside coroutineScope, the function returns only after both
            // requests have finished.
            Pair(pickupPoint.await(), deliveryOption.await())
        }
    }
}
