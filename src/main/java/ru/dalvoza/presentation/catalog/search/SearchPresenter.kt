/*
 * Runs a goods search screen. Each query change cancels the pending search, resets the list and,
 * for long enough queries, searches after a pause; submitQuery searches at once. Every search also
 * asks which found products are favorites and marks them before the results are shown. The set
 * favoriteIds is shared by search results, the favorite-change stream from start and long-press
 * toggling, and lastQuery feeds clickSeeAll. Each subscription goes into the inherited
 * disposables.
 */
package ru.dalvoza.presentation.catalog.search

import events.ScreenViewEvent as ScreenEvent
import goods.FindGoods
import ru.dalvoza.domain.catalog.filters.Goods
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle
import viewmapping.GoodsView
import model.asView
import ru.dalvoza.analytics.Analytics
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.RequestSettings
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.toEither
import app.functional.fold
import ru.dalvoza.presentation.base.BasePresenter

class SearchPresenter (
    private val rxSchedulers: RxSchedulers,
    private val findGoods: FindGoods,
    private val subscribeToFavoriteChanges: SubscribeToFavoriteChanges,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val requestSettings: RequestSettings,
    private val analytics: Analytics
) : BasePresenter<SearchScreen>(), SearchActions {

    /**
     * The check uses ">", so a query needs at least three characters: "ab" clears the results,
     * while "abc" schedules a search.
     */
    private val minQueryLength = 2
    /**
     * Each keystroke within 1200 ms disposes the running timer and starts a new one, so only a
     * pause of that length reaches searchGoods.
     */
    private val debounceMillis = 1200L
    /**
     * Holds only the latest debounced search so that the next keystroke can cancel it; submitQuery
     * never stores its subscription here.
     */
    private var searchDisposable: Disposable? = null
    private val emptyGoods = GoodsView(emptyList(), emptyList(), 0)
    private var lastQuery = ""
    /**
     * Search results only add ids, while the change stream from start both adds and removes them;
     * onProductLongClick reads the set to choose add or remove.
     */
    private val favoriteIds = mutableSetOf<String>()

    override fun onQueryChanged(query: String) {
        lastQuery = query
        // Disposing first keeps a slower, older search from overwriting the results of the newer
        // query.
        searchDisposable?.dispose()
        // Runs on every keystroke, before the length check.
        view.showSearchState(emptyGoods)
        if (query.length > minQueryLength && !query.isBlank()) {
            // waits for typing to pause before searching
            val observer = Single
                .timer(debounceMillis, TimeUnit.MILLISECONDS)
                .flatMap { searchGoods(query) }
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe { view.hideLoading() }
                .doAfterSuccess(::goToResultIfNeed)
                .subscribe(::showResult, view::showError)
            searchDisposable = observer
            // Also kept in the shared disposables, so it is released with the presenter.
            disposables.addDisposable(observer)
        } else {
            view.clearResults()
        }
    }

    override fun submitQuery(query: String) {
        lastQuery = query
        // Runs at once with no debounce and never calls goToResultIfNeed; any pending debounced
        // search is left running.
        searchGoods(
            query = query,
        )
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe {
                view.hideLoading()
            }
            .subscribe(
                ::showResult,
                view::showError,
            )
            .also { disposables.addDisposable(it) }
    }

    /**
     * Maps the found goods to their view form, then queries favorites for their ids, marks them on
     * the main thread and passes the same goods on, so the marks land before showResult.
     */
    private fun searchGoods(query: String): Single<GoodsView> {
        val params = FindGoods.Params(query)
        return findGoods(params)
            .map(Goods::asView)
            .flatMap { goods ->
                val ids = goods.products.map { it.productId }.toSet()
                checkIfProductsFavorites(CheckIfProductsFavorites.Params(ids))
                    .subscribeOn(rxSchedulers.ioScheduler())
                    .observeOn(rxSchedulers.mainThreadScheduler())
                    .doOnSuccess { favoriteIds.addAll(it); it.forEach { id -> view.updateFavorite(id, true) } }
                    .observeOn(rxSchedulers.ioScheduler())
                    .map { goods }
            }
    }

    private suspend fun getPriceRestriction(): Boolean {
        // A failed authorization folds to null and then to false, as does any missing link in the
        // settings chain.
        return requestSettings.authorizeCustomer().toEither().fold({ null }, { it })?.settings?.priceRestriction?.isEnabled ?: false
    }

    private fun showResult(goods: GoodsView) {
        val products = goods.products
        // Categories with a zero count are dropped, so products empty and all category counts zero
        // leads to showEmpty.
        val categories = goods.categories.filter { it.count > 0 }
        when {
            products.isEmpty() && categories.isEmpty()  -> {
                view.showEmpty()
            }
            else -> {
                // Suggestions use the filtered categories, but showSearchState gets the unfiltered
                // goods.
                view.showSuggestions(categories.map { it.id }.toSet())
                view.showSearchState(goods)
                view.showContent()
            }
        }
    }

    // opens the only found category or product directly
    private fun goToResultIfNeed(goods: GoodsView) {
        val products = goods.products
        val categories = goods.categories
        when {
            // Uses the unfiltered categories: no products and one category with count 5 opens that
            // category, while two categories open nothing.
            products.isEmpty() && categories.size == 1 && categories.first().count > 0 -> view.showItem(categories.first())
            products.size == 1 && categories.isEmpty()-> view.showProduct(products.first())
        }
    }

    override fun start() {
        analytics.track(
            ScreenEvent.of(AnalyticsScreen.SEARCH, null),
        )
        // The error handler is empty, so if this stream fails, favorite updates simply stop.
        subscribeToFavoriteChanges.execute(NoParams)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe(
                { change ->
                    if (change.isFavorite) favoriteIds.add(change.productId) else favoriteIds.remove(change.productId)
                    view.updateFavorite(change.productId, change.isFavorite)
                },
                { }
            )
            .also { disposables.addDisposable(it) }

        // rxSingle runs the suspend function as a Single on the io scheduler.
        rxSingle { getPriceRestriction() }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSubscribe { view.hideLoading() }
            .subscribe(
                view::priceRestriction,
                view::showError
            )
            .also { disposables.addDisposable(it) }
    }

    override fun removeFromFavorites(product: Product) {
        // Success does nothing and favoriteIds is not changed here; only the change stream updates
        // it.
        view.setLoading(true)
        val params = RemoveFavoriteProduct.RemoveFavoriteProductParams(product.productId)
        // hideLoading runs on completion or error; errors are passed to the view.
        removeFavoriteProduct.execute(
            params,
        )
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { },
                view::showError,
            )
            .also { disposables.addDisposable(it) }
    }

    override fun addToFavorites(product: Product) {
        view.setLoading(true)
        val params = AddFavoriteProduct.AddFavoriteProductParams(product.productId)
        addFavoriteProduct.execute(
            params,
        )
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { },
                view::showError
            )
            .also { disposables.addDisposable(it) }
    }

    override fun openProduct(product: Product) {
        view.openProduct(product)
    }

    // A long press toggles the product in the favorites.
    override fun onProductLongClick(product: Product) {
        // The choice follows favoriteIds as it stands, which only changes once the change stream
        // or a search reports.
        if (product.productId in favoriteIds) removeFromFavorites(product) else addToFavorites(product)
    }

    // Opens the catalog with every result of the last query.
    override fun clickSeeAll() {
        // lastQuery is set on every change, so this may be a short query that was never searched.
        view.openCatalog(lastQuery)
    }

    // Nothing of past searches is stored, so clearing goes back to the initial screen.
    override fun clearHistory() {
        view.clearResults()
    }
}
