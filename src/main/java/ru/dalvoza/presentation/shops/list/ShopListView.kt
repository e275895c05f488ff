/*
 * Hosts a Compose shop list inside a classic Android view. The view makes its presenter lazily and
 * points the presenter back at itself. Whenever the items change, the view asks the presenter to
 * push them back through setListItems. That call refills a snapshot list that the composable
 * content reads, so each refill recomposes the list. In layout edit mode no presenter is made, and
 * sample content is shown instead.
 */
package ru.dalvoza.presentation.shops.list

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import geo.GeoPoint
import ru.dalvoza.di.shops.ShopFeatureComponent
import ru.dalvoza.domain.shop.Shop

class ShopListView constructor(context: Context, set: AttributeSet?) : AbstractComposeView(context, set, 0), ShopListContract {

    companion object {

        /**
         * This default listener ignores clicks, so a null listener never has to be checked when a
         * card is tapped.
         */
        private val noOpShopClickListener: OnShopClickListener = object : OnShopClickListener {

            override fun onShopClick(shop: Shop) {
            }
        }
    }

    interface OnShopClickListener {

        fun onShopClick(shop: Shop)
    }

    private var shopClickListener = noOpShopClickListener

    /**
     * Reading the component's feature forces that lazy component to be created before the
     * presenter is built. The value itself is discarded.
     */
    private val presenterLazy: Lazy<ShopListPresenter> = lazy {
        ShopFeatureComponent.lazyComponent.value.feature
        ShopListPresenter().apply { view = this@ShopListView }
    }

    private val presenter: ShopListPresenter
        get() = presenterLazy.value

    private val shopItems = mutableStateListOf<ShopItem>()

    init {
        // The composition is disposed only when the view tree's lifecycle owner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // In edit mode the presenter, and the component it pulls in, is never touched.
        if (!isInEditMode) {
            presenter.apply {
                view.setListItems(presenter.items)
            }
        }
    }

    @Composable
    override fun Content() {
        if(isInEditMode) {
            PreviewShopList()
        } else {
            ShopsList(
                shops = shopItems,
                onShopClick = { shopClickListener.onShopClick(it) }
            )
        }
    }

    fun setCurrentLocation(location: GeoPoint?) {
        presenter.apply {
            view.setListItems(presenter.items)
        }
    }

    override fun setListItems(items: List<ShopItem>) {
        shopItems.clear()
        shopItems.addAll(items)
    }

    fun setOnShopClickListener(listener: OnShopClickListener?) =
        run { shopClickListener = listener ?: noOpShopClickListener }

    fun setShops(shops: List<ShopItem>) {
        presenter.apply {
            // The list is stored in the presenter first, so a later setCurrentLocation call shows
            // the same items again.
            presenter.items = shops
            view.setListItems(presenter.items)
        }
    }
}
