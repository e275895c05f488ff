/*
 * Drives the add-to-favorite-list screen: it loads favorite lists, then adds a product to the list
 * the user picks or creates. getLists fetches the lists on the io scheduler and maps them to
 * views. On the main thread it then shows either the empty-list screen or a picker. onListSelected
 * and onListCreated take the product id from the productId supplier, which must return non-null
 * before a list is chosen. Each subscription is registered in disposables.
 */
package ru.dalvoza.favorites.list.product

import catalog.GetFavoriteListUseCase
import catalog.ModifyFavoriteListUseCase
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.AbstractPresenter
import viewmapping.FavoriteListView
import viewmapping.FavoriteListViewMapper

class AddToFavoriteListPresenter(
    private val getFavoriteLists: GetFavoriteListUseCase,
    private val addFavoriteListProduct: ModifyFavoriteListUseCase,
    private val resourceManager: FavoriteListResourceManager,
    private val rxSchedulers: RxSchedulers
) : AbstractPresenter<AddToFavoriteListScreen>(), AddToFavoriteListActions {

    /**
     * Defaults to returning null, so onListSelected fails unless this is replaced first.
     */
    var productId: () -> String? = {
        null
    }

    fun getLists(productId: String) {
        getFavoriteLists(GetFavoriteListUseCase.Params(1))
            .map { FavoriteListViewMapper.toViews(it.items) }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe {
                view.showLoading()
            }
            .doOnSuccess {
                view.hideLoading()
            }
            .subscribe(
                { favoriteLists ->
                    if (favoriteLists.isEmpty()) {
                        view.showEmptyListScreen()
                    } else view.showSelectList(favoriteLists)
                },
                view::showError
            )
            .apply {
                addDisposable(disposables, this)
            }
    }

    override fun onConfirmed() {
        view.openCreateList()
    }

    override fun onListSelected(favoriteList: FavoriteListView) {
        val listId = favoriteList.id
        // requireNotNull throws IllegalArgumentException if the supplier still returns null.
        val productId = requireNotNull(this.productId())
        // ignoreElement drops the result, so FavoriteListAddAction runs on completion with the
        // chosen list.
        addFavoriteListProduct(ModifyFavoriteListUseCase.Params(favoriteListId = listId, productId = productId))
            .ignoreElement()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe {
                view.showLoading()
            }
            .subscribe(
                FavoriteListAddAction(this, favoriteList), view::showError
            )
            .apply {
                addDisposable(disposables, this)
            }
    }

    /**
     * Told when a list has been created in this flow; the starter reports it to its screen.
     */
    var onListCreated: () -> Unit = {}

    override fun onListCreated(favoriteList: FavoriteListView) {
        // The callback fires before the add request starts, and the new list is then handled as
        // the selected one.
        this.onListCreated.invoke()
        onListSelected(favoriteList)
    }
}
