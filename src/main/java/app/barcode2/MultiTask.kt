/*
 * Rx Action that runs one of three side effects chosen by kind, casting target to the type that
 * branch needs.
 */
package app.barcode2

import ru.dalvoza.data.check.BarcodeListTypeToken
import ru.dalvoza.data.check.CheckRepository
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.shops.ShopsPresenter

internal class MultiTask(private val target: Any,
                        private val kind: Int
) : io.reactivex.functions.Action {
    override fun run() {
        when (kind) {
            0 -> {
                val collection = (target as CheckRepository).barcodeProductCollection
                val products = emptyList<Barcode>()
                // Kind 0 overwrites the stored barcode list with an empty JSON list; commit writes
                // synchronously before run returns.
                collection.preferences
                        .edit()
                        .putString("ru.dalvoza.BARCODE_PRODUCTS", collection.jsonSerializer.toJson(products, BarcodeListTypeToken()))
                        .commit()
            }
            1 -> {
                val storage = (target as DeviceRegistrationRepository).registrationStorage
                // Kind 1 passes true to the registration storage's sentToServer.
                storage.sentToServer(true)
            }
            else -> {
                val presenter = target as ShopsPresenter
                // Any other kind only clears the presenter's loading flag.
                presenter.isLoadingInProgress = false
            }
        }
    }

}
