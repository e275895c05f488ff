package ru.dalvoza.presentation.choose.map.data

import ru.dalvoza.domain.order.FullAddressInfo

/**
 * An address together with how it was obtained and the map zoom to show it at.
 */
data class AddressResult(
    val address: FullAddressInfo,
    val type: RetrievementType,
    val zoom: Float,
)
