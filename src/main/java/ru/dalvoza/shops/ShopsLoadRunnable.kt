package ru.dalvoza.shops

import T8.a_2

class ShopsLoadRunnable(private val presenter: ShopsPresenter) : a_2 {
    /**
     * Requires the presenter's view to be a ShopsMapView; otherwise the cast throws.
     */
    override fun run() {
        (presenter.getView() as ShopsMapView).hideContent()
    }
}
