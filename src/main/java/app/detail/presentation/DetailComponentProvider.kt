package app.detail.presentation

import ru.dalvoza.detail.presentation.ShopDetailComponentImpl

interface DetailComponentProvider {

    /**
     * Returns a factory, not a component; callers build detail components from it.
     */
    fun getDetailComponent(): ShopDetailComponentImpl.ShopDetailComponentFactory
}
