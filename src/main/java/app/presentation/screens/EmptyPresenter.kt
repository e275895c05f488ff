package app.presentation.screens

import ru.dalvoza.presentation.base.AbstractPresenter

/**
 * Shared presenter for screens that have no logic of their own.
 */
object EmptyPresenter : AbstractPresenter<Any>() {
    /**
     * Holds no resources, so stopping has nothing to release.
     */
    override fun stop() = Unit
}
