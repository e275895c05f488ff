package platform

import io.reactivex.Single as Single2
import ru.dalvoza.platform.PlatformServicesType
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
}
