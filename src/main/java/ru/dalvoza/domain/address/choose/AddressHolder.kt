/*
 * Keeps the currently chosen address and a stream of address updates, each tagged with the screen
 * that produced it. currentAddressLazy reads the held address on subscription and, when none is
 * set, falls back to the injected factory's initial address.
 */
package ru.dalvoza.domain.address.choose

import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.domain.address.choose.addressfactory.InitialAddressFactory
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.choose.AddressChooseScreen
import ru.dalvoza.presentation.choose.map.data.RetrievementHelper
import ru.dalvoza.presentation.choose.map.data.RetrievementType

class AddressHolder(private val initialAddressFactory: InitialAddressFactory) {

    var currentAddress: FullAddressInfo? = null

    data class AddressUpdate(val addressInfo: FullAddressInfo, val from: AddressChooseScreen)

    /**
     * Emits only to current subscribers, and consumers should read it through addressUpdatesLazy.
     */
    val addressUpdates = PublishSubject.create<AddressUpdate>()

    val addressUpdatesLazy = lazy {
        addressUpdates.hide()
    }

    // Uses the held address if there is one, otherwise falls back to the factory's initial address.
    val currentAddressLazy = lazy {
        RetrievementHelper.addResultInfo(
            Maybe.fromCallable<FullAddressInfo> {
                currentAddress
            },
            RetrievementType.SYNC,
            DEFAULT_ZOOM_LEVEL
        ).switchIfEmpty(initialAddressFactory.initialAddress())
    }

    companion object {
        const val DEFAULT_ZOOM_LEVEL = 17f
    }

}
