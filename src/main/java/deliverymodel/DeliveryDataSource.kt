package deliverymodel

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.task.CancelReason

/**
 * Courier deliveries of the employee app, and the SoftPOS access codes kept per login.
 */
interface DeliveryDataSource {
    fun getCancelProductReasons(): Single<List<CancelReason>>

    fun getDeliveryForCourier(deliveryId: String): Single<Delivery>

    /** Forgets the delivery being worked on. */
    fun clearCache(): Completable

    fun clearSoftposAccessCodes()

    /** The code for [login], or the code stored before codes were kept per login. */
    fun getSoftposAccessCode(login: String): String?
}
