/*
 * Dagger-style factory that builds CustomerLogout from ten dependency holders. The static create
 * helper wraps the holders in a new factory without reading them. Each get call then pulls one
 * value from every holder and passes them to the CustomerLogout constructor by position. The
 * factory itself keeps only the holders, so any sharing or reuse of the built dependencies is
 * decided by each holder.
 */
package ru.dalvoza.domain.auth

import app.checkout.CheckDataSource
import notification.NotificationDataSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class CustomerLogoutFactory(
    dispatchers: dagger.internal.Provider<SharedInstanceHolder>,
    commonDataSource: dagger.internal.Provider<CommonDataSource>,
    authDataSource: dagger.internal.Provider<AuthDataSource>,
    cartDataSource: dagger.internal.Provider<CartDataSource>,
    catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
    notificationDataSource: dagger.internal.Provider<NotificationDataSource>,
    deviceRegistrationDataSource: dagger.internal.Provider<DeviceRegistrationDataSource>,
    checkDataSource: dagger.internal.Provider<CheckDataSource>,
    profileDataSource: dagger.internal.Provider<UserDataSource>,
    analyticsTracker: dagger.internal.Provider<AnalyticsTracker>
) : dagger.internal.Factory<CustomerLogout> {
    /**
     * Each field is the matching constructor holder stored as a javax.inject.Provider. Nothing is
     * resolved at construction time, so a holder that fails only fails on get.
     */
    val dispatchers: javax.inject.Provider<SharedInstanceHolder> = dispatchers
    val commonDataSource: javax.inject.Provider<CommonDataSource> = commonDataSource
    val authDataSource: javax.inject.Provider<AuthDataSource> = authDataSource
    val cartDataSource: javax.inject.Provider<CartDataSource> = cartDataSource
    val catalogDataSource: javax.inject.Provider<CatalogDataSource> = catalogDataSource
    val notificationDataSource: javax.inject.Provider<NotificationDataSource> = notificationDataSource
    val deviceRegistrationDataSource: javax.inject.Provider<DeviceRegistrationDataSource> = deviceRegistrationDataSource
    val checkDataSource: javax.inject.Provider<CheckDataSource> = checkDataSource
    val profileDataSource: javax.inject.Provider<UserDataSource> = profileDataSource
    val analyticsTracker: javax.inject.Provider<AnalyticsTracker> = analyticsTracker

    /**
     * Resolves all ten holders on every call, in field order, and returns a new CustomerLogout
     * each time. The argument order must match the constructor of CustomerLogout. For example,
     * swapping commonDataSource and authDataSource would not compile only if their types differ,
     * which they do here.
     */
    override fun get() = CustomerLogout(
        dispatchers.get(),
        commonDataSource.get(),
        authDataSource.get(),
        cartDataSource.get(),
        catalogDataSource.get(),
        notificationDataSource.get(),
        deviceRegistrationDataSource.get(),
        checkDataSource.get(),
        profileDataSource.get(),
        analyticsTracker.get()
    )

    /**
     * Holds the static entry point for building the factory, so callers never reach the
     * constructor directly.
     */
    companion object {
        // @JvmStatic exposes create as a static method to Java callers. It takes the same ten
        // holders in the same order as the constructor and forwards them unchanged. No
        // CustomerLogout is built until get is called on the returned factory.
        @JvmStatic
        fun create(
            dispatchers: dagger.internal.Provider<SharedInstanceHolder>,
            commonDataSource: dagger.internal.Provider<CommonDataSource>,
            authDataSource: dagger.internal.Provider<AuthDataSource>,
            cartDataSource: dagger.internal.Provider<CartDataSource>,
            catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
            notificationDataSource: dagger.internal.Provider<NotificationDataSource>,
            deviceRegistrationDataSource: dagger.internal.Provider<DeviceRegistrationDataSource>,
            checkDataSource: dagger.internal.Provider<CheckDataSource>,

            profileDataSource: dagger.internal.Provider<UserDataSource>,
            analyticsTracker: dagger.internal.Provider<AnalyticsTracker>
        ) = CustomerLogoutFactory(
            dispatchers,
            commonDataSource,
            authDataSource,
            cartDataSource,
            catalogDataSource,
            notificationDataSource,
            deviceRegistrationDataSource,
            checkDataSource,
            profileDataSource,
            analyticsTracker
        )
    }
}
