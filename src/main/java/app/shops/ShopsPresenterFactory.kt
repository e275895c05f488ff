package app.shops

import ru.dalvoza.shops.ShopsPresenter

/**
 * Фабрика [ShopsPresenter] по переданным аргументам [ShopsPresenter.Args].
 */
interface ShopsPresenterFactory {
    /**
     * Creates a presenter configured by one set of ShopsPresenter arguments.
     */
    fun createPresenter(args: ShopsPresenter.Args): ShopsPresenter
}
