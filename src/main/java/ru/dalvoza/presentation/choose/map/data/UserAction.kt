package ru.dalvoza.presentation.choose.map.data

import geo.GeoPoint
import ru.dalvoza.domain.order.FullAddressInfo

/**
 * What the user did on the map screen, or an address chosen on the search screen.
 */
sealed class UserAction {

    object Init : UserAction()

    object ZoomIn : UserAction()

    object ZoomOut : UserAction()

    object ImHere : UserAction()

    object GetMyLocation : UserAction()

    data class MapMoved(val location: GeoPoint, val zoom: Float) : UserAction()

    data class AddressFromSearch(val fullAddressInfo: FullAddressInfo) : UserAction()
}
