/*
 * Declares the application-wide dependency graph, combining the core and domain components with
 * analytics, error resolution, company settings, permissions, location, shops, order payment,
 * address search and media upload. A single implementation is stored in ComponentHolder.instance,
 * and all three INSTANCE accessors read it from there. It has to be assigned before any accessor
 * is used.
 */
package app.di4

import app.core.CoreComponent
import geo.LocationCalculator
import orders.ErrorResolver
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.domain.auth.GetCompanySettings
import ru.dalvoza.domain.order.OrderRemoteDataSource
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.location.LocationProvider
import shops.ShopsDataSource

interface AppComponent : CoreComponent, app.data.injection.DomainComponent {

    override val analytics: AnalyticsTracker

    val resources: ErrorResolver

    override val auth: GetCompanySettings

    val permissions: PermissionsComponent

    val locationProvider: LocationProvider

    val locationCalculator: LocationCalculator

    val employeeShopsDataSource: ShopsDataSource

    /** The customer's online payment of an order. */
    val orderUseCases: OrderRemoteDataSource

    /** Address suggestions and their check (the address chooser's search). */
    fun addressesDataSource(): addresses.AddressesDataSource

    /** Uploads a reclamation's photos before it is sent. */
    val mediaUploader: app.upload.MediaUploader

    class ComponentHolder {

        companion object {

            @JvmField
            var instance: AppComponent? = null

            /**
             * checkNotNull throws IllegalStateException while instance is still null, so reading
             * this too early fails at once instead of returning null.
             */
            val INSTANCE: AppComponent get() = checkNotNull(instance)
        }
    }

    /**
     * Delegates to ComponentHolder.INSTANCE, so it follows the same rule of failing until instance
     * is set.
     */
    object Holder { val INSTANCE: AppComponent get() = ComponentHolder.INSTANCE }

    /**
     * Same delegation as Holder, so Kotlin callers can use AppComponent.INSTANCE directly.
     */
    companion object { val INSTANCE: AppComponent get() = ComponentHolder.INSTANCE }
}
