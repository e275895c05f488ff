package platform

import identifiers.DeviceIdentifiersSource
import io.reactivex.Single as Single2
import ru.dalvoza.platform.PlatformServicesType
import ru.dalvoza.platform.inappupdate.InAppUpdater
import sellers.SellersSource

interface PlatformServicesProvider {
    /**
     * Reports the available platform services type through a Single2 result.
     */
    fun type(): Single2<PlatformServicesType>

    /**
     * The source of the install referrer that the platform's store recorded for this install.
     */
    fun installReferrerSource(): Single2<SellersSource>

    /**
     * The device identifiers (installation, analytics and advertising ids) of the platform's services.
     */
    fun deviceIdentifiersSource(): Single2<DeviceIdentifiersSource>

    /**
     * The platform store's in-app update.
     */
    fun inAppUpdater(): Single2<InAppUpdater>
}
