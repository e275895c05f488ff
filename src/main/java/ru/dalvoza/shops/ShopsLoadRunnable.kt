package ru.dalvoza.shops

import io.reactivex.functions.Action as a_2

class ShopsLoadRunnable(private val presenter: ShopsPresenter) : a_2 {
    /**
     * Requires the presenter's view to be a ShopsMapView; otherwise the cast throws.
     */
    override fun run() {
        (presenter.view as ShopsMapView).hideContent()
    }
}
