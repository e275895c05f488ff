package ru.dalvoza.domain.common

import geo.GeoPoint
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleSubscribeOn

/**
 * Return types are concrete RxJava operator classes, so implementations must return those exact
 * types or subclasses.
 */
interface CommonDataSource {
    fun searchProducts(query: String): SingleSubscribeOn<Any>
    fun getProduct(id: String): SingleSubscribeOn<Any>
    fun getCategories(): SingleSubscribeOn<Any>
    fun observeFavorites(): SingleMap<Any, Any>
    fun observeCart(): SingleMap<Any, Any>
    fun loadImage(scaledImage: GeoPoint): SingleSubscribeOn<Any>
    val isOnline: Boolean
    /**
     * This is a suspend function, so unlike the rest of this interface it needs a coroutine or
     * another suspend function.
     */
    suspend fun getLastSyncTime(): Long
    fun setLastSyncTime(value: Long)
    fun clearCache()
    fun isLoggedIn(): Boolean
    fun observeUser(): SingleMap<Any, Any>
    fun logout()
    fun refresh()
    fun isEnabled(): Boolean

    /**
     * The name of the region the backend places the given point in.
     */
    fun getGeoData(latitude: String, longitude: String): io.reactivex.Single<String>
    fun getToken(): String

    /**
     * The device's approximate location, as the backend places its IP address.
     */
    fun getLocationByIP(): io.reactivex.Single<ru.dalvoza.domain.device.location.Location>
    fun isDebug(): Boolean
    fun getTimestamp(): Long
}
