/*
 * Declares the application-wide dependency graph. It inherits the application, analytics and
 * preferences accessors and adds getters for auth state, the order and auth APIs, network, device
 * registration, the shared Retrofit instance and the region holder.
 */
package ru.dalvoza.data.di.common

import analytics.AnalyticsComponent
import app.di.ApplicationComponent
import retrofit2.Retrofit
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthStateStore
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.order.OrderApi
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.registration.FcmDeviceApi

interface AppComponent : ApplicationComponent, AnalyticsComponent, PreferencesComponent {

    fun authHolder(): AuthStateStore

    fun orderRepository(): OrderApi

    /**
     * The returned CommonModule is the object whose listeners OkHttpClientFactory notifies with
     * forbidden-response messages.
     */
    fun getForbiddenSubscriber(): CommonModule

    fun networkComponent(): Network

    fun registrationService(): FcmDeviceApi

    fun getRegistrationRepository(): DeviceRegistrationStorage

    fun retrofit(): Retrofit

    fun authManager(): AuthApi

    fun getRegionHolder(): RegionHolder
}
