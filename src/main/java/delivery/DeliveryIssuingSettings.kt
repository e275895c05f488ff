/*
 * Gives access to schedulers and a CartStore, and keeps one stored flag for showing the
 * create-registry hint.
 */
package delivery

import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.data.storage.KeyValueStorage

internal class DeliveryIssuingSettings(
    val schedulers: RxSchedulers,
    network: Network,
    val deliveryIssuingApi: CartStore,
    keyValueStorage: KeyValueStorage
) {

    /**
     * Delegated to a boolean preference under this key, with true passed as the default.
     */
    private var shouldShowCreateRegistryHint: Boolean by keyValueStorage.getBoolPref(
        "delivery_issuing_should_show_create_registry_hint",
        true
    )
}
