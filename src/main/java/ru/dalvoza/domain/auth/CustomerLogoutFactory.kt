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

/**
 * Takes ten holders, one per CustomerLogout dependency. None of them is resolved until get() runs.
 */
class CustomerLogoutFactory(
    dispatchers: L8.g_2<SharedInstanceHolder>,
    commonDataSource: L8.g_2<CommonDataSource>,
    authDataSource: L8.g_2<AuthDataSource>,
    cartDataSource: L8.g_2<CartDataSource>,
    catalogDataSource: L8.g_2<CatalogDataSource>,
    notificationDataSource: L8.g_2<NotificationDataSource>,
    deviceRegistrationDataSource: L8.g_2<DeviceRegistrationDataSource>,
    checkDataSource: L8.g_2<CheckDataSource>,
    profileDataSource: L8.g_2<UserDataSource>,
    analyticsTracker: L8.g_2<AnalyticsTracker>
) : L8.c_2<CustomerLogout> {
    val dispatchers: d9.a_2<SharedInstanceHolder> = dispatchers
    val commonDataSource: d9.a_2<CommonDataSource> = commonDataSource
    val authDataSource: d9.a_2<AuthDataSource> = authDataSource
    val cartDataSource: d9.a_2<CartDataSource> = cartDataSource
    val catalogDataSource: d9.a_2<CatalogDataSource> = catalogDataSource
    val notificationDataSource: d9.a_2<NotificationDataSource> = notificationDataSource
    val deviceRegistrationDataSource: d9.a_2<DeviceRegistrationDataSource> = deviceRegistrationDataSource
    val checkDataSource: d9.a_2<CheckDataSource> = checkDataSource
    val profileDataSource: d9.a_2<UserDataSource> = profileDataSource
    val analyticsTracker: d9.a_2<AnalyticsTracker> = analyticsTracker

    /**
     * Each call resolves every holder again and builds a new CustomerLogout. Arguments go by
     * position, so this list, the constructor and create() must keep the same order. Adding a
     * dependency means changing all three together.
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

    companion object {
        // @JvmStatic exposes create as a static method to Java callers. It only forwards its
        // arguments unchanged to the constructor, in the same order.
        @JvmStatic
        fun create(
            dispatchers: L8.g_2<SharedInstanceHolder>,
            commonDataSource: L8.g_2<CommonDataSource>,
            authDataSource: L8.g_2<AuthDataSource>,
            cartDataSource: L8.g_2<CartDataSource>,
            catalogDataSource: L8.g_2<CatalogDataSource>,
            notificationDataSource: L8.g_2<NotificationDataSource>,
            deviceRegistrationDataSource: L8.g_2<DeviceRegistrationDataSource>,
            checkDataSource: L8.g_2<CheckDataSource>,

            profileDataSource: L8.g_2<UserDataSource>,
            analyticsTracker: L8.g_2<AnalyticsTracker>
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
