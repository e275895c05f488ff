package ru.dalvoza.customer.presentation

import ru.dalvoza.shops.ShopsPresenter

class DeferredRunnable(val target: Any, val kind: Int) : io.reactivex.functions.Action {
    override fun run() {
        // Kind 0 needs an AppView target; any other kind needs a ShopsPresenter, or the cast throws.
        when (kind) {
          0 -> (target as AppView).restartApp()
          else -> (target as ShopsPresenter).view.setMapVisible(false)
        }
    }
}
