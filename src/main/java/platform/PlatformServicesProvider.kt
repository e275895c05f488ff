package platform

import io.reactivex.Single as Single2
import ru.dalvoza.platform.PlatformServicesType

interface PlatformServicesProvider {
    /**
     * Reports the available platform services type through a Single2 result.
     */
    fun type(): Single2<PlatformServicesType>
}
