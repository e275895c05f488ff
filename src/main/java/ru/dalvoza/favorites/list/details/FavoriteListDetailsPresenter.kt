/*
 * Drives the favourite list details screen. On start it shows the list it was opened with, listens
 * for change events for this list, and loads the products through a PageReceiver. The first page
 * of that paging also reads the list again. Menu and product actions run as Rx requests on the io
 * scheduler and report on the main thread: clearing and removing a product reload the products,
 * deleting closes the screen, and sharing hands text to the view. trackChanges and
 * hasPendingChanges hold the hidden-screen state, which setHidden and change events update and
 * onVisibilityChanged reads. Every subscription here goes to the inherited disposables.
 */
package ru.dalvoza.favorites.list.details

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.paging.PagedList
import app.core.CoreComponent
import catalog.ClearFavoriteListUseCase
import catalog.CompletableDelayThreeUseCase
import catalog.CompletableDelayTwoUseCase
import catalog.CountedDelayUseCase
import catalog.DeleteFavoriteListUseCase
import catalog.EmptyObservableUseCase
import catalog.FavoriteListDataSource
import catalog.ListSectionsUseCase
import catalog.RemoveProductFromFavoriteListUseCase
import catalog.ShareFavoriteListUseCase
import io.reactivex.Completable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.favorites.data.FavoriteListsRepository
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import viewmapping.FavoriteListView

/**
 * One favourite list: its name, its products page by page, and what can be done with the list and
 * with each product. The list and its products are read from the favourite lists service.
 */
class FavoriteListDetailsPresenter(
    val rxSchedulers: RxSchedulers,
    private val subscribeToFavoriteListChanges: EmptyObservableUseCase,
    listSections: ListSectionsUseCase,
    countedDelay: CountedDelayUseCase,
    private val completableDelayTwoUseCase: CompletableDelayTwoUseCase,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val completableDelayThreeUseCase: CompletableDelayThreeUseCase,
    private val input: Input
) : AbstractPresenter<FavoriteListDetailsPresenter.View>() {

    /**
     * Made from the core component's favourite lists API. The four use cases below and the page
     * source all work through this one repository.
     */
    private val favoriteLists: FavoriteListDataSource = FavoriteListsRepository(CoreComponent.INSTANCE.favoriteListsApi)
    private val removeProductFromFavoriteList = RemoveProductFromFavoriteListUseCase(favoriteLists)
    private val deleteFavoriteList = DeleteFavoriteListUseCase(favoriteLists)
    private val clearFavoriteList = ClearFavoriteListUseCase(favoriteLists)
    private val shareFavoriteList = ShareFavoriteListUseCase(favoriteLists)

    /**
     * Adds its subscriptions to the presenter's disposables and loads PAGE_SIZE products per page.
     */
    private val pageReceiver = PageReceiver(disposables, rxSchedulers, PAGE_SIZE)

    /**
     * The list as last loaded; null until the first page has come, unless the screen was opened
     * with the list itself.
     */
    var currentList: FavoriteListView? = (input as? Input.ByList)?.favoriteList

    /**
     * Both inputs yield the id, so the id is known from construction even while currentList is
     * still null.
     */
    private val listId: String = when (input) {
        is Input.ByList -> input.favoriteList.id
        is Input.ById -> input.favoriteListId
    }

    /**
     * This screen's list and its product pages, as LoadPageCompletable reads them.
     */
    val listSectionsUseCase = FavoriteListPageSource(listId, favoriteLists, PAGE_SIZE)
    /**
     * Another name for listSectionsUseCase: both names reach the same page source.
     */
    val countedDelayUseCase: FavoriteListPageSource
        get() = listSectionsUseCase

    /**
     * While the screen is hidden, list changes are only noted and reloaded once it is shown again.
     */
    var trackChanges = false
    /**
     * Cleared by each loadProducts. onVisibilityChanged reloads only while this is set and the
     * screen is not hidden.
     */
    var hasPendingChanges = false
    var isEmptyList = false

    override fun start() {
        // Opened with the list itself, the header shows at once. Opened by id, nothing shows here.
        currentList?.let(view::showFavoriteListInfo)
        // An event passes if it carries this list's id or if IsCurrentListChange accepts it. While
        // the screen is shown, each passing event reloads without the full loading state. While it
        // is hidden, the event only goes to MarkChangesWhileTracking. Errors in the stream go to
        // IgnoreChangeError.
        disposables.add(
            favoriteLists.observeFavoriteListChanges()
                .filter { it.listId == listId || IsCurrentListChange(this).invoke(it) }
                .observeOn(rxSchedulers.mainThreadScheduler())
                .subscribe({
                    MarkChangesWhileTracking(this).invoke(it)
                    if (!trackChanges) loadProducts(false)
                }, { IgnoreChangeError().invoke(it) })
        )
        // Only this first load passes true to ShowLoadingIfNeeded. Every later reload passes
        // false.
        loadProducts(true)
    }

    /**
     * Restarts paging from the first page; the list itself is read again with that page.
     */
    fun loadProducts(showLoading: Boolean) {
        // Cleared first, so that a change noted while hidden does not cause a second reload once
        // the screen is shown.
        hasPendingChanges = false
        pageReceiver.retry2()
        // Each call builds fresh callbacks. The empty callback hides the loading state and then
        // shows the empty screen. The error callback hides the loading state before passing the
        // error to the products view.
        pageReceiver.startPaging(
            LoadPageCompletable(this),
            MergeFirstPageProducts(this),
            SubmitPagedListFunction(productsView()),
            ShowLoadingStateFunction(productsView()),
            {
                view.hideLoadingState()
                view.showEmpty()
            },
            {
                view.hideLoadingState()
                ShowErrorFunction(productsView()).invoke(it)
            },
            // The list is gone (deleted meanwhile): nothing is left to show.
            { view.close() },
            ShowFirstPageAction(this, HideLoadingOnSuccess(this)),
            ShowLoadingIfNeeded(this, showLoading)
        )
    }

    /**
     * The screen as the paging callbacks drive it.
     */
    fun productsView(): FavoriteListProductsView = FavoriteListDetailsProductsView(view)

    fun onProductAddedToList() {
        loadProducts(false)
    }

    fun onMenuItemClicked(itemId: Int) {
        when (itemId) {
            // Share runs at once. Any other item id opens the list options.
            R.id.action_share -> shareList()
            else -> showListLoading()
        }
    }

    /**
     * The list's options, as its menu offers them.
     */
    fun showListLoading() {
        val list = currentList ?: return
        // An own list offers RENAME, SHARE, CLEAR and DELETE in declaration order. Someone else's
        // list offers only SAVE and SHARE. With no list loaded, the early return above shows
        // nothing.
        val options = if (list.isOwn) ListOption.entries.filter { it != ListOption.SAVE }
        else listOf(ListOption.SAVE, ListOption.SHARE)
        view.showListOptions(ArrayList(options))
    }

    fun onAddProductsClicked() {
        // Products are added from the catalog, which lies behind this screen.
        view.close()
    }

    fun onProductMenuClicked(product: Product) {
        // currentList?.isOwn != false is true both for an own list and while currentList is null,
        // so before the list is known every product gets ADD_TO_LIST and REMOVE. Only someone
        // else's list cuts the choice down to ADD_TO_LIST.
        val options = if (currentList?.isOwn != false) ProductOption.entries
        else listOf(ProductOption.ADD_TO_LIST)
        view.showProductOptions(ArrayList(options), product)
    }

    fun onProductClicked(product: Product) {
        view.openProduct(product)
    }

    fun onSaveListClicked() {
        currentList?.let(view::showFavoriteListDetails)
    }

    fun onRetryClicked() {
        pageReceiver.retryItemsLoading()
    }

    fun onSwipeRefreshPulled() {
        loadProducts(false)
    }

    fun setHidden(hidden: Boolean) {
        trackChanges = hidden
    }

    fun onVisibilityChanged() {
        // Reloads only when the screen is shown and a change came while it was hidden. Showing it
        // again with no change in between loads nothing.
        if (!trackChanges && hasPendingChanges) loadProducts(false)
    }

    fun onListOptionSelected(option: ListOption) {
        val list = currentList ?: return
        when (option) {
            ListOption.RENAME -> view.showRenameFavoriteList(list)
            ListOption.SHARE -> shareList()
            // Clearing keeps the list, so its now empty products are loaded again. Deleting first
            // asks for confirmation and then closes the screen in onDeleteConfirmed.
            ListOption.CLEAR -> runOnList(clearFavoriteList.buildUseCaseCompletable(ClearFavoriteListUseCase.Params(listId))) {
                loadProducts(false)
            }
            ListOption.DELETE -> view.showDeleteListConfirmation()
            ListOption.SAVE -> view.showFavoriteListDetails(list)
        }
    }

    fun onDeleteConfirmed() {
        runOnList(deleteFavoriteList.buildUseCaseCompletable(DeleteFavoriteListUseCase.Params(listId))) {
            view.close()
        }
    }

    fun onProductOptionSelected(product: Product, option: ProductOption) {
        when (option) {
            ProductOption.ADD_TO_LIST -> view.startAddToFavoriteList(product.id)
            // Removes only this product's id. The removal's value is dropped, and the products
            // reload once it completes.
            ProductOption.REMOVE -> runOnList(
                removeProductFromFavoriteList.execute(
                    RemoveProductFromFavoriteListUseCase.Params(listId, listOf(product.id))
                ).ignoreElement()
            ) { loadProducts(false) }
        }
    }

    fun onListRenamed() {
        loadProducts(false)
    }

    /**
     * The saved copy is the customer's own list and takes this screen's place.
     */
    fun onListSaved(favoriteList: FavoriteListView) {
        view.openFavoriteListDetails(favoriteList)
    }

    private fun shareList() {
        disposables.add(
            shareFavoriteList.execute(ShareFavoriteListUseCase.Params(listId))
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .subscribe(view::shareList, view::showError)
        )
    }

    /**
     * Shared path for list-changing requests. ShowLoadingOnRemoveStart runs on subscription and
     * onDone runs only on success. On failure, ShowNextPageLoadingOnError runs first and then the
     * view shows the error.
     */
    private fun runOnList(request: Completable, onDone: () -> Unit) {
        disposables.add(
            request
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe { ShowLoadingOnRemoveStart(this).invoke(it) }
                .subscribe(onDone) {
                    ShowNextPageLoadingOnError(this).invoke(it)
                    view.showError(it)
                }
        )
    }

    /**
     * Opened either with the list itself or with only its id.
     */
    sealed class Input {
        class ByList(val favoriteList: FavoriteListView) : Input()
        class ById(val favoriteListId: String) : Input()
    }

    /**
     * Each option carries the string resource of its title. showListLoading filters the entries,
     * so the declaration order is the order an own list's menu gets.
     */
    @Parcelize
    enum class ListOption(@StringRes val titleRes: Int) : Parcelable {
        RENAME(R.string.favorite_list_option_rename),
        SHARE(R.string.favorite_list_option_share),
        CLEAR(R.string.favorite_list_option_clear),
        DELETE(R.string.favorite_list_option_delete),
        SAVE(R.string.favorite_list_option_save)
    }

    @Parcelize
    enum class ProductOption(@StringRes val titleRes: Int) : Parcelable {
        ADD_TO_LIST(R.string.favorite_list_product_option_add),
        REMOVE(R.string.favorite_list_product_option_remove)
    }

    /**
     * The details screen as the presenter drives it.
     */
    interface View : BaseView {
        fun showListOptions(options: ArrayList<ListOption>)
        fun showDeleteListConfirmation()
        fun startAddToFavoriteList(productId: String)
        fun showError(throwable: Throwable)
        fun showRenameFavoriteList(favoriteList: FavoriteListView)
        fun showContent()
        fun showFavoriteListInfo(favoriteList: FavoriteListView)
        fun showLoading()
        fun hideLoadingState()
        fun showEmpty()
        fun close()
        fun showProductOptions(options: ArrayList<ProductOption>, product: Product)
        fun showLoadingState(state: LoadingState?)
        fun submitPagedList(lists: PagedList<Any>)
        fun openProduct(product: Product)
        fun showFavoriteListDetails(favoriteList: FavoriteListView)
        fun openFavoriteListDetails(favoriteList: FavoriteListView)
        fun shareList(shareText: String)
    }

    private companion object {
        /**
         * Used by both the PageReceiver and the page source, so one full page holds 20 products.
         */
        const val PAGE_SIZE = 20
    }
}
