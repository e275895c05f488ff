package ru.dalvoza.presentation.choose.map.data

import io.reactivex.Maybe
import ru.dalvoza.domain.order.FullAddressInfo

object RetrievementHelper {

    /**
     * Wraps each address the source emits into an AddressResult with the given type and zoom.
     */
    fun addResultInfo(source: Maybe<FullAddressInfo>, type: RetrievementType, zoom: Float): Maybe<AddressResult> =
        source.map { AddressResult(it, type, zoom) }
}
