/*
 * Rx action that, when run, hides the content of the presenter's view.
 */
package ru.dalvoza.shops

import io.reactivex.functions.Action

class ShopsLoadRunnable(private val presenter: ShopsPresenter) : Action {
    override fun run() {
        presenter.view.hideContent()
    }
}
