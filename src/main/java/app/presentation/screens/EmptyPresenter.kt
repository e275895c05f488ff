/*
 * Shared presenter singleton whose only override, stop, does nothing.
 */
package app.presentation.screens

import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.BaseView

object EmptyPresenter : AbstractPresenter<BaseView>() {
    override fun stop() = Unit
}
