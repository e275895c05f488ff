package ru.dalvoza.shops

import io.reactivex.functions.Action

class ShopsLoadRunnable(private val presenter: ShopsPresenter) : Action {
    /**
     * Requires the presenter's view to be a ShopsMapView; otherwise the cast throws.
     */
    override fun run() {
        (presenter.view as ShopsMapView).hideContent()
    }
}
