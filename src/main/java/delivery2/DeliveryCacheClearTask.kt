/*
 * Rx Action that resets the repository's current delivery id when run, by assigning key, which is
 * null.
 */
package delivery2

import io.reactivex.functions.Action
import ru.dalvoza.data.delivery.DeliveryRepository

class DeliveryCacheClearTask(private val repository: DeliveryRepository) : Action {

    private val key: String? = null

    override fun run() {
        // сбрасывает сохранённое в репозитории значение
        repository.currentDeliveryId = key
    }
}
