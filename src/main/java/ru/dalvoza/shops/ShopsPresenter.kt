package ru.dalvoza.shops

import ru.dalvoza.presentation.base.AbstractPresenter

/**
 * The shops screen's presenter: its view is the map and list of shops. The flags are the state the
 * screen's completion actions reset once a load or a location request has finished.
 */
abstract class ShopsPresenter : AbstractPresenter<ShopsMapView>() {

    /**
     * True while the shops are being loaded; a new load waits until it is reset.
     */
    var isLoadingInProgress: Boolean = false

    /**
     * True while the device location is being requested; no second request starts meanwhile.
     */
    var locationRequestInFlight: Boolean = false
}
